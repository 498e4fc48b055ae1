/*
 * Runs the real launch path end to end. With permissions granted up front, the splash fetches a
 * config over HTTP from an AdServer reading a local folder and stores it in
 * MyApplication.adSettings. The test then advances the main looper so the delayed hand-off fires,
 * and builds StartActivity from the intent the splash started.
 */
package com.ixrino.randomchat;

import static com.ixrino.randomchat.TestSupport.app;
import static com.ixrino.randomchat.TestSupport.nextStarted;
import static com.ixrino.randomchat.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import adservice.AdServer;

import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app at its launcher, with the stand-in ad server serving stubs/adservice/data. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashLoadsTheAdConfigAndGoesOnToStartActivity() throws Exception {
        TestSupport.reset();
        // Granting both permissions first keeps the splash from prompting, so loading starts
        // during setup.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AdServer server = new AdServer(Paths.get("stubs/adservice/data"), 0);
        // adServerUrl is static, so the splash built next fetches from this server.
        Splash_Screen.adServerUrl = server.url();
        try {
            Splash_Screen splash = Robolectric.buildActivity(Splash_Screen.class).setup().get();
            waitFor(() -> !MyApplication.adSettings.isEmpty());
            // Two seconds of looper time matches the longest hand-off delay pinned in
            // SplashScreenTest, the admob case.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent next = nextStarted();
            assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(splash.isFinishing());
            Robolectric.buildActivity(StartActivity.class, next).setup();
            System.out.println("Splash_Screen loaded " + MyApplication.adSettings.get(0).adType
                    + " ads from " + server.url() + " and went on to StartActivity");
        } finally {
            // Stopping in finally frees the server even when an assertion fails.
            server.stop();
        }
    }
}
