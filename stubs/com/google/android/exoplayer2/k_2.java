// Stand-in for the player library's ExoPlayerFactory: builds an ag player for a track selector.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.j.c_2;

public final class k_2 {
    private k_2() {
    }

    public static ag a(Context context, c_2 trackSelector) {
        // context is ignored and no renderers are built, unlike ExoPlayerFactory.
        return new ag(trackSelector);
    }
}
