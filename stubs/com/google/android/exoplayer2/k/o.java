// Stand-in for the player library's DefaultDataSourceFactory: opens asset, file and http(s) URIs.
package com.google.android.exoplayer2.k;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class o {
    private final Context context;
    private final String userAgent;

    public o(Context context, String userAgent, aa transferListener) {
        this.context = context;
        this.userAgent = userAgent;
    }

    public InputStream open(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if ("asset".equals(scheme)) {
            return context.getAssets().open(uri.getPath().substring(1));
        }
        if ("file".equals(scheme)) {
            return new FileInputStream(uri.getPath());
        }
        if ("http".equals(scheme) || "https".equals(scheme)) {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setRequestProperty("User-Agent", userAgent);
            return connection.getInputStream();
        }
        // content URIs fail here, although the real DefaultDataSource opens them.
        throw new IOException("Unsupported URI: " + uri);
    }
}
