// Stand-in for the player library's Assertions: a(reference) returns it, or throws when null.
package com.google.android.exoplayer2.l;

public final class a_2 {
    private a_2() {
    }

    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
