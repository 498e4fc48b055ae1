// Stand-in for the player library's DefaultTrackSelector: only keeps the bandwidth meter for the player.
package com.google.android.exoplayer2.j;

import com.google.android.exoplayer2.k.d;
import com.google.android.exoplayer2.l.a_2;

public class c_2 {
    public final d bandwidthMeter;

    public c_2(d bandwidthMeter) {
        this.bandwidthMeter = a_2.a(bandwidthMeter);
    }
}
