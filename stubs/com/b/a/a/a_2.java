// Stand-in for the async HTTP client: POSTs form fields with the JDK's HttpURLConnection on a worker
// thread and hands the JSON reply, or the failure, to the handler on the main thread.
package com.b.a.a;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class a_2 {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void a(String url, n params, g handler) {
        // Starts a new thread for each call, with no retries, where the async HTTP client runs
        // requests on a shared pool and retries failed ones.
        new Thread(() -> {
            try {
                JSONObject reply = new JSONObject(post(url, params.encoded()));
                mainHandler.post(() -> handler.a(reply));
            } catch (Exception e) {
                mainHandler.post(() -> handler.a(e));
            }
        }).start();
    }

    private static String post(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
