// Stand-in for the player library's BandwidthMeter: holds event listeners, a(listener) removes one.
package com.google.android.exoplayer2.k;

import com.google.android.exoplayer2.ag;

public interface d {
    void addListener(ag.EventCollector listener);

    void a(ag.EventCollector listener);
}
