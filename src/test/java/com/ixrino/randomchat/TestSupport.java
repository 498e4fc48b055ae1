/*
 * Shared setup for the Robolectric tests: it empties the static ad and activity state, adds one ad
 * config entry with AdMob switched on, and drives the main looper while worker threads finish.
 * loadConfig adds to the same list that reset empties, so entries pile up across tests unless
 * reset runs between them. waitFor is what lets callbacks that worker threads post to the main
 * looper actually run inside a test.
 */
package com.ixrino.randomchat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Shared steps of the tests: a clean ad state, a config entry, waiting on worker threads. */
final class TestSupport {

    static void reset() {
        MyApplication.adSettings.clear();
        AdConfig2.admobEnabled = false;
        Video_chat_AgeSelect.instance = null;
        Video_Chat_GenderselectActivity.instance = null;
        AdLoaderWithKey.interstitialAd = null;
    }

    /** Loads one config entry the way Splash_Screen does. */
    static AdConfig loadConfig(String adType) {
        AdConfig config = new AdConfig();
        config.adType = adType;
        config.interstitialUnitId = "inter-unit";
        config.nativeUnitId = "native-unit";
        config.fbPlacementId = "fb-native";
        config.fbBannerId = "fb-banner";
        config.admobBannerId = "admob-banner";
        MyApplication.adSettings.add(config);
        AdConfig2.admobEnabled = true;
        return config;
    }

    /** Runs the main looper until the condition holds, while worker threads go on. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 600 times at 25 ms, about 15 seconds in all. Each pass idles the main looper
        // so that callbacks posted from other threads can run, such as an HTTP reply handed to the
        // main thread.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition still does not hold after the last pass.
        assertTrue(condition.getAsBoolean());
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The next activity started anywhere in the app, or null. */
    static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    static String startedClass(Intent intent) {
        // A null intent gives null, so a test can compare the result with an expected class name
        // even when nothing was started.
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
