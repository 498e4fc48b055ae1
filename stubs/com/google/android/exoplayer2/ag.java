// Stand-in for the player library's SimpleExoPlayer: runs one source, tells listeners on the main looper.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.google.android.exoplayer2.j.c_2;
import com.google.android.exoplayer2.source.k;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ag implements z {
    public static final int STATE_READY = 3;
    public static final int STATE_ENDED = 4;

    public final Playback c = new Playback();
    public final Handler d = new Handler(Looper.getMainLooper());
    public final com.google.android.exoplayer2.k.d k;
    public final EventCollector l_3 = new EventCollector();
    public final AudioFocus m = new AudioFocus();
    public Surface p;
    public boolean q;
    public float u = 1f;
    public k v;
    public List<?> w = Collections.emptyList();
    public Priority x;
    public boolean y;

    private final Set<z.a_2> listeners = new CopyOnWriteArraySet<>();
    private boolean playWhenReady;

    ag(c_2 trackSelector) {
        k = trackSelector.bandwidthMeter;
    }

    public void C() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    @Override
    public void a(z.a_2 listener) {
        listeners.add(listener);
    }

    @Override
    public boolean l() {
        return playWhenReady;
    }

    @Override
    public void a(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void a(boolean playWhenReady, int command) {
        this.playWhenReady = playWhenReady && command != AudioFocus.DO_NOT_PLAY;
    }

    /**
     * reset is ignored and only the source is released, unlike the real player, which also clears
     * its state when asked to.
     */
    @Override
    public void c(boolean reset) {
        c.stop();
    }

    public void p() {
        // No surface callbacks are ever registered, so there is nothing to remove.
    }

    /**
     * The value is only stored, because nothing is played that the volume could change.
     */
    public void a(float volume) {
        u = volume;
    }

    // The inner player: runs one source at a time and forwards its load callbacks to the listeners.
    public final class Playback implements k.Callback {
        private k source;

        public void a(k mediaSource) {
            stop();
            source = mediaSource;
            mediaSource.prepare(d, this);
        }

        public void p() {
            stop();
        }

        void stop() {
            if (source != null) {
                source.release();
                source = null;
            }
        }

        /**
         * READY is sent as soon as the source opens its stream, and ENDED once every byte has been
         * read, whatever play-when-ready is. Unlike the real player, nothing is buffered, decoded
         * or rendered.
         */
        @Override
        public void onLoadStarted() {
            for (z.a_2 listener : listeners) {
                listener.a(STATE_READY);
            }
        }

        @Override
        public void onLoadEnded() {
            for (z.a_2 listener : listeners) {
                listener.a(STATE_ENDED);
            }
        }

        @Override
        public void onLoadError(Exception error) {
            i_2 exception = new i_2(error);
            for (z.a_2 listener : listeners) {
                listener.a(exception);
            }
        }
    }

    // The analytics collector: nothing is collected, so g() has nothing to reset.
    public static final class EventCollector {
        public void g() {
        }
    }

    // Audio focus is never requested, so play is always allowed and there is nothing to abandon.
    public static final class AudioFocus {
        public static final int DO_NOT_PLAY = -1;
        public static final int PLAY_WHEN_READY = 1;

        public int a() {
            return PLAY_WHEN_READY;
        }

        public void a(boolean forceStop) {
        }
    }

    // Something holding playback priority; a() gives it up. Nothing sets one in this stand-in.
    public interface Priority {
        void a();
    }
}
