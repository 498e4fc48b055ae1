// Stand-in for the player library's Util: builds a user-agent string from the app name and Android release.
package com.google.android.exoplayer2.l;

import android.content.Context;
import android.os.Build;

public final class ad {
    private ad() {
    }

    public static String a(Context context, String appName) {
        // Leaves out the app version and the library tag that Util.getUserAgent adds.
        return appName + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
