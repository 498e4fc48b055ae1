// Stand-in for the player library's BandwidthMeter: a(listener) removes an event listener.
package com.google.android.exoplayer2.k;

import com.google.android.exoplayer2.ag;

public interface d {
    void a(ag.EventCollector listener);
}
