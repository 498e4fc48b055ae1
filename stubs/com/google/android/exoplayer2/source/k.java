// Stand-in for the player library's MediaSource: event listeners, prepare and release.
package com.google.android.exoplayer2.source;

import android.os.Handler;

import com.google.android.exoplayer2.ag;

/**
 * Has no createPeriod or period release, both of which the real MediaSource declares.
 */
public interface k {
    // Called on the handler given to prepare, and never after release.
    interface Callback {
        void onLoadStarted();

        void onLoadEnded();

        void onLoadError(Exception error);
    }

    void a(Handler handler, ag.EventCollector listener);

    void a(ag.EventCollector listener);

    void prepare(Handler handler, Callback callback);

    void release();
}
