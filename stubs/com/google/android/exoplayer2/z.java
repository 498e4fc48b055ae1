// Stand-in for the player library's Player interface: listener registration, play-when-ready and stop.
package com.google.android.exoplayer2;

public interface z {
    interface a_2 {
        void a();

        void b();

        void a(boolean isLoading);

        void a(i_2 error);

        /**
         * Gets the state alone, without the play-when-ready flag that the real callback also
         * passes.
         */
        void a(int playbackState);

        void c();

        void d();

        void e();

        void f();

        void a(ah timeline);
    }

    void a(a_2 listener);

    void a(boolean playWhenReady);

    boolean l();

    void c(boolean reset);
}
