/*
 * Checks the finish screen's countdown, its exit result, and which ad views it fills for no
 * config, an admob config and an fb config. Ad loads complete through posted tasks, so launch
 * idles the main looper once after setup before any assertion. The admob case builds DualAdLoader
 * first and checks its static interstitial before, during and after the exit tap. Back leads to
 * the main screen rather than to the previous one.
 */
package com.ixrino.randomchat;

import static com.ixrino.randomchat.TestSupport.app;
import static com.ixrino.randomchat.TestSupport.loadConfig;
import static com.ixrino.randomchat.TestSupport.nextStarted;
import static com.ixrino.randomchat.TestSupport.startedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FinishActivityTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    private static Video_Chat_FinishActivity launch() {
        Video_Chat_FinishActivity finish = Robolectric.buildActivity(Video_Chat_FinishActivity.class).setup().get();
        // idle runs tasks already due without moving the clock, so ad callbacks land but the
        // countdown still reads its start value.
        shadowOf(Looper.getMainLooper()).idle();
        return finish;
    }

    private static ViewGroup group(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void countdownEndsAndCenterImageFinishesWithResultOk() {
        Video_Chat_FinishActivity finish = launch();
        // With no config, all five ad containers stay empty.
        for (int id : new int[]{R.id.l_adview, R.id.l_adview1, R.id.adViewContainer, R.id.native_ad_container2, R.id.fl_adplaceholder5}) {
            assertEquals(0, group(finish, id).getChildCount());
        }
        // Right after launch the timer reads 4 and the center image is hidden; the image appears
        // only when the countdown ends.
        assertEquals("4", text(finish.findViewById(R.id.timer_txt)));
        assertEquals(View.INVISIBLE, finish.findViewById(R.id.centerImage).getVisibility());
        // Five seconds of looper time covers the countdown from 4, after which the text reads
        // 00:00.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("00:00", text(finish.findViewById(R.id.timer_txt)));
        assertEquals(View.VISIBLE, finish.findViewById(R.id.centerImage).getVisibility());
        // Tapping the image finishes the screen with RESULT_OK for the caller.
        finish.findViewById(R.id.centerImage).performClick();
        assertTrue(finish.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(finish).getResultCode());
    }

    @Test
    public void admobConfigShowsBannerNativeAdAndInterstitial() {
        loadConfig("admob");
        // The loader is built before launch so its static interstitial is already loaded when the
        // screen opens.
        new DualAdLoader(app());
        Video_Chat_FinishActivity finish = launch();
        // The AdMob banner goes into l_adview and the app-install native ad into
        // fl_adplaceholder5; a headline containing native-unit ties the ad to the configured
        // native unit.
        assertTrue(group(finish, R.id.l_adview).getChildAt(0) instanceof AdView);
        NativeAppInstallAdView ad = (NativeAppInstallAdView) group(finish, R.id.fl_adplaceholder5).getChildAt(0);
        assertTrue(text(ad.getHeadlineView()).contains("native-unit"));
        assertFalse(text(ad.getBodyView()).isEmpty());
        assertFalse(((Button) ad.getCallToActionView()).getText().toString().isEmpty());
        assertTrue(((android.widget.ImageView) ad.getIconView()).getDrawable() != null);
        // Price, store and rating views are made invisible, not gone, so the layout keeps their
        // space.
        assertEquals(View.INVISIBLE, ad.getPriceView().getVisibility());
        assertEquals(View.INVISIBLE, ad.getStoreView().getVisibility());
        assertEquals(View.INVISIBLE, ad.getStarRatingView().getVisibility());

        // The tap shows the interstitial, so isLoaded turns false. After idling, the screen has
        // finished with RESULT_OK and a new interstitial is loaded again.
        assertTrue(DualAdLoader.firstInterstitialAd.isLoaded());
        finish.findViewById(R.id.centerImage).performClick();
        assertFalse(DualAdLoader.firstInterstitialAd.isLoaded());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(finish.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(finish).getResultCode());
        assertTrue(DualAdLoader.firstInterstitialAd.isLoaded());
    }

    @Test
    public void fbConfigShowsFacebookBannerAdmobBannerAndNativeAd() {
        loadConfig("fb");
        new DualAdLoader(app());
        ActivityController<Video_Chat_FinishActivity> controller = Robolectric.buildActivity(Video_Chat_FinishActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Pause and resume run before the checks, and the looper is idled again after them.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        Video_Chat_FinishActivity finish = controller.get();
        // The fb banner goes into adViewContainer and the AdMob banner into l_adview1.
        assertTrue(group(finish, R.id.adViewContainer).getChildAt(0) instanceof com.facebook.ads.AdView);
        assertTrue(group(finish, R.id.l_adview1).getChildAt(0) instanceof AdView);
        // The fb native container holds an AdChoicesView at index 0 and the inflated ad unit at
        // index 1. The title carries the fb-native placement id, and every text field must be
        // filled.
        ViewGroup nativeAds = group(finish, R.id.native_ad_container2);
        assertEquals(2, nativeAds.getChildCount());
        assertTrue(nativeAds.getChildAt(0) instanceof AdChoicesView);
        View unit = nativeAds.getChildAt(1);
        assertTrue(text(unit.findViewById(R.id.native_ad_title)).contains("fb-native"));
        for (int id : new int[]{R.id.native_ad_body, R.id.native_ad_social_context, R.id.native_ad_sponsored_label, R.id.native_ad_call_to_action}) {
            assertFalse(text(unit.findViewById(id)).isEmpty());
        }
        assertEquals(View.VISIBLE, unit.findViewById(R.id.native_ad_call_to_action).getVisibility());
    }

    @Test
    public void backOpensTheMainScreen() {
        Video_Chat_FinishActivity finish = launch();
        // Back opens the main screen and finishes this one.
        finish.onBackPressed();
        assertEquals(Video_Chat_MainActivity.class.getName(), startedClass(nextStarted()));
        assertTrue(finish.isFinishing());
    }
}
