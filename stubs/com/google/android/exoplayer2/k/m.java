// Stand-in for the player library's DefaultBandwidthMeter: measures nothing, so no listener is ever added.
package com.google.android.exoplayer2.k;

import com.google.android.exoplayer2.ag;

public class m implements d, aa {
    @Override
    public void a(ag.EventCollector listener) {
    }
}
