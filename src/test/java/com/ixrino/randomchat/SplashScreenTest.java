/*
 * Exercises the splash's permission prompt, config download, ad handling and fallbacks. Each case
 * gets its own AdServer, which serves a JSON file named after the app's package from a fresh temp
 * folder. entry builds one config whose check_ad value chooses the ad type. The tests advance the
 * main looper in exact milliseconds to pin the delay before StartActivity opens: 2000 for admob
 * and 1000 for fb. Cases with no usable ad, or a failed request, open StartActivity with different
 * intent flags.
 */
package com.ixrino.randomchat;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static com.ixrino.randomchat.TestSupport.app;
import static com.ixrino.randomchat.TestSupport.nextStarted;
import static com.ixrino.randomchat.TestSupport.startedClass;
import static com.ixrino.randomchat.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;

import adservice.AdServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    /**
     * Every server a test starts, so tearDown can stop them all even after a failure.
     */
    private final List<AdServer> servers = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @After
    public void tearDown() {
        servers.forEach(AdServer::stop);
    }

    /**
     * Builds one config object as the server sends it. Only check_ad varies; every other value is
     * distinct, so each parsed field can be matched to its own key.
     */
    private static String entry(String checkAd) {
        return "{\"check_localad\":true,\"check_ad\":\"" + checkAd + "\",\"admob_app_id\":\"app\","
                + "\"admob_interid\":\"inter-unit\",\"admob_inter\":\"inter\",\"admob_Splash\":\"splash\","
                + "\"fb_bannerad\":\"fb-banner\",\"fb_inter1\":\"fb-inter-1\",\"fb_inter2\":\"fb-inter-2\","
                + "\"fb_inter3\":\"fb-inter-3\",\"fb_inter4\":\"fb-inter-4\",\"fb_nativ\":\"fb-native\","
                + "\"admob_nativad\":\"native-unit\",\"admobbennar\":\"admob-banner\"}";
    }

    /** Serves data (no file when null) for the app's package and points the splash at it. */
    private AdServer serve(String data) throws Exception {
        // A fresh folder per call, so a server started with null data has no file to send.
        Path folder = Files.createTempDirectory("adserver");
        if (data != null) {
            Files.writeString(folder.resolve(app().getPackageName() + ".json"), data);
        }
        AdServer server = new AdServer(folder, 0);
        servers.add(server);
        // The static URL points at the newest server, so each launch after this call fetches from
        // it.
        Splash_Screen.adServerUrl = server.url();
        return server;
    }

    private static Splash_Screen launch() {
        return Robolectric.buildActivity(Splash_Screen.class).setup().get();
    }

    /**
     * Granting before launch skips the prompt, so loading starts during setup.
     */
    private static Splash_Screen launchGranted() {
        shadowOf(app()).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE);
        return launch();
    }

    /**
     * Moves the paused main looper forward by an exact time, so delayed posts fire only when they
     * are due.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void permissionsAreRequestedWhenNeitherIsGrantedAndTheAnswerDecides() throws Exception {
        serve("[" + entry("admob") + "]");
        // With neither permission granted, the splash asks for both under request code 1, storage
        // first.
        Splash_Screen refused = launch();
        ShadowActivity.PermissionsRequest request = shadowOf(refused).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE, CAMERA}, request.requestedPermissions);
        // A single denial finishes the splash.
        refused.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PERMISSION_GRANTED, PERMISSION_DENIED});
        assertTrue(refused.isFinishing());

        Splash_Screen granted = launch();
        // When both are granted, the config loads and the splash stays open.
        granted.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        waitFor(() -> MyApplication.adSettings.size() == 1);
        assertFalse(granted.isFinishing());

        // first is kept so a later load can be detected when a different object appears at index
        // 0.
        AdConfig first = MyApplication.adSettings.get(0);
        // With only the camera granted, no request is recorded and loading starts anyway.
        shadowOf(app()).grantPermissions(CAMERA);
        Splash_Screen oneGranted = launch();
        assertNull(shadowOf(oneGranted).getLastRequestedPermission());
        waitFor(() -> MyApplication.adSettings.get(0) != first);

        // Android 5.0 grants permissions at install, so the splash loads without asking.
        AdConfig second = MyApplication.adSettings.get(0);
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is restored in finally so later tests see the real value.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP);
        try {
            launch();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        waitFor(() -> MyApplication.adSettings.get(0) != second);
    }

    @Test
    public void admobConfigIsParsedAndItsInterstitialShowsBeforeStartActivity() throws Exception {
        serve("[" + entry("admob") + "]");
        Splash_Screen splash = launchGranted();
        waitFor(() -> !MyApplication.adSettings.isEmpty());
        AdConfig config = MyApplication.adSettings.get(0);
        // Each field must come from its own key: check_ad to adType, admob_interid to
        // interstitialUnitId, admob_nativad to nativeUnitId, fb_nativ to fbPlacementId and
        // admobbennar to admobBannerId.
        assertEquals("admob", config.adType);
        assertTrue(config.checkLocalAd);
        assertEquals("inter-unit", config.interstitialUnitId);
        assertEquals("native-unit", config.nativeUnitId);
        assertEquals("fb-native", config.fbPlacementId);
        assertEquals("fb-banner", config.fbBannerId);
        assertEquals("admob-banner", config.admobBannerId);
        assertEquals("fb-inter-1", config.fbInter1);
        // An admob entry also sets AdConfig2.admobEnabled and makes the showingAd view visible.
        assertTrue(AdConfig2.admobEnabled);
        View showingAd = splash.findViewById(R.id.showingAd);
        assertEquals(View.VISIBLE, showingAd.getVisibility());

        // At 1999 ms nothing has started. The last 1 ms reaches 2000, when showingAd is hidden and
        // StartActivity opens.
        idleFor(1999);
        assertNull(nextStarted());
        idleFor(1);
        assertEquals(View.GONE, showingAd.getVisibility());
        assertEquals(StartActivity.class.getName(), startedClass(nextStarted()));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void fbConfigShowsTheFacebookInterstitialAfterOneSecond() throws Exception {
        serve("[" + entry("fb") + "]");
        Splash_Screen splash = launchGranted();
        // Polls until the splash's own fb interstitial has loaded; the 999 + 1 ms steps then pin a
        // one-second delay, after which the field is cleared.
        waitFor(() -> splash.interstitialAd != null && splash.interstitialAd.isAdLoaded());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.showingAd).getVisibility());
        idleFor(999);
        assertNull(nextStarted());
        idleFor(1);
        assertEquals(StartActivity.class.getName(), startedClass(nextStarted()));
        assertTrue(splash.isFinishing());
        assertNull(splash.interstitialAd);
    }

    @Test
    public void withoutAKnownAdTheTimeoutOrAFailedRequestOpensStartActivity() throws Exception {
        serve(null);
        Splash_Screen noConfig = launchGranted();
        serve("[" + entry("local") + "]");
        // Permissions granted for the first launch stay granted, so none of the later launches
        // prompts.
        Splash_Screen unknownAd = launch();
        serve("not json");
        Splash_Screen notJson = launch();
        serve(null).stop();
        Splash_Screen serverDown = launch();

        List<Intent> started = new ArrayList<>();
        // Not-JSON and server-down finish first, using exactly FLAG_ACTIVITY_CLEAR_TOP. The
        // no-file and unknown-type cases finish later, using exactly FLAG_ACTIVITY_NO_ANIMATION.
        waitFor(() -> drain(started) == 2);
        for (Intent intent : started) {
            assertEquals(StartActivity.class.getName(), startedClass(intent));
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
        }
        assertTrue(notJson.isFinishing() && serverDown.isFinishing());
        assertFalse(noConfig.isFinishing() || unknownAd.isFinishing());

        started.clear();
        waitFor(() -> drain(started) == 2);
        for (Intent intent : started) {
            assertEquals(StartActivity.class.getName(), startedClass(intent));
            assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, intent.getFlags());
        }
        assertTrue(noConfig.isFinishing() && unknownAd.isFinishing());
        // Half a second more must add no further intent. Only the unknown-type entry parsed, so
        // adSettings holds one.
        Thread.sleep(500);
        assertEquals(2, drain(started));
        assertEquals(1, MyApplication.adSettings.size());
    }

    /**
     * Moves every queued started intent into the list and returns the running total, so waitFor
     * can count across polls.
     */
    private static int drain(List<Intent> started) {
        for (Intent intent = nextStarted(); intent != null; intent = nextStarted()) {
            started.add(intent);
        }
        return started.size();
    }
}
