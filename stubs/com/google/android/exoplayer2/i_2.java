// Stand-in for the player library's ExoPlaybackException: wraps the cause of a playback failure.
package com.google.android.exoplayer2;

public class i_2 extends Exception {
    /**
     * No error type is kept, unlike ExoPlaybackException.
     */
    public i_2(Throwable cause) {
        super(cause);
    }
}
