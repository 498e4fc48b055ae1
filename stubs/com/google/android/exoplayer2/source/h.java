// Stand-in for the player library's ExtractorMediaSource: reads its Uri to the end on a worker thread.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.ag;
import com.google.android.exoplayer2.e.e_2;
import com.google.android.exoplayer2.k.o;

import java.io.IOException;
import java.io.InputStream;

public class h implements k {
    private final Uri uri;
    private final o dataSourceFactory;
    private Load load;

    public h(Uri uri, o dataSourceFactory, e_2 extractorsFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    // The collector gathers nothing, so there is no load event to send it.
    @Override
    public void a(Handler handler, ag.EventCollector listener) {
    }

    @Override
    public void a(ag.EventCollector listener) {
    }

    @Override
    public void prepare(Handler handler, Callback callback) {
        release();
        load = new Load(handler, callback);
        new Thread(load, "media-source-load").start();
    }

    // Call on the handler's thread, so no callback already posted can run afterwards.
    @Override
    public void release() {
        if (load != null) {
            load.canceled = true;
            load = null;
        }
    }

    private final class Load implements Runnable {
        private final Handler handler;
        private final Callback callback;
        volatile boolean canceled;

        Load(Handler handler, Callback callback) {
            this.handler = handler;
            this.callback = callback;
        }

        @Override
        public void run() {
            try (InputStream in = dataSourceFactory.open(uri)) {
                post(callback::onLoadStarted);
                byte[] buffer = new byte[16 * 1024];
                // Bytes are read and dropped: nothing is parsed and a failed read is not retried,
                // where ExtractorMediaSource extracts samples and retries failed loads.
                while (!canceled && in.read(buffer) != -1) {
                }
            } catch (IOException | RuntimeException e) {
                post(() -> callback.onLoadError(e));
                return;
            }
            post(callback::onLoadEnded);
        }

        private void post(Runnable action) {
            handler.post(() -> {
                if (!canceled) {
                    action.run();
                }
            });
        }
    }
}
