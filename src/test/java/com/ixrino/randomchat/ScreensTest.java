/*
 * Walks the screens from start to chat one hop at a time, building each activity directly and
 * reading the intent it starts with nextStarted. The ad paths call loadConfig before the age
 * screen is created, because that screen builds the AdMob loader that gender later uses. With ads,
 * Next starts nothing at first, and the next screen appears only once the main looper is idled.
 * Without ads it starts the first screen at once.
 */
package com.ixrino.randomchat;

import static com.ixrino.randomchat.TestSupport.loadConfig;
import static com.ixrino.randomchat.TestSupport.nextStarted;
import static com.ixrino.randomchat.TestSupport.startedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    private static <T extends Activity> T launch(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static int drawableOf(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startAgeAndGenderScreensFollowEachOther() {
        click(launch(StartActivity.class), R.id.start);
        assertEquals(Video_chat_AgeSelect.class.getName(), startedClass(nextStarted()));
        Video_chat_AgeSelect age = launch(Video_chat_AgeSelect.class);
        click(age, R.id.next);
        assertEquals(Video_Chat_GenderselectActivity.class.getName(), startedClass(nextStarted()));
        launch(Video_Chat_GenderselectActivity.class);
        // Creating the gender screen finishes the age screen through its static instance.
        assertTrue(age.isFinishing());
    }

    @Test
    public void genderTapsSwapTheImagesAndBackOpensTheAgeScreen() {
        Video_Chat_GenderselectActivity gender = launch(Video_Chat_GenderselectActivity.class);
        // Tapping one gender shows its selected drawable and resets the other to its plain
        // drawable.
        click(gender, R.id.male);
        assertEquals(R.drawable.male_select, drawableOf(gender, R.id.male));
        assertEquals(R.drawable.female, drawableOf(gender, R.id.female));
        click(gender, R.id.female);
        assertEquals(R.drawable.female_select, drawableOf(gender, R.id.female));
        assertEquals(R.drawable.male, drawableOf(gender, R.id.male));
        // imageView3 reopens the age screen and finishes the gender screen.
        click(gender, R.id.imageView3);
        assertEquals(Video_chat_AgeSelect.class.getName(), startedClass(nextStarted()));
        assertTrue(gender.isFinishing());
    }

    @Test
    public void genderNextWithoutAdsOpensTheFirstScreen() {
        click(launch(Video_Chat_GenderselectActivity.class), R.id.next);
        assertEquals(Video_Chat_FirstActivity.class.getName(), startedClass(nextStarted()));
        // Without a config, exactly one intent is started and nothing else is queued.
        assertNull(nextStarted());
    }

    @Test
    public void genderNextShowsTheAdmobInterstitialBuiltByTheAgeScreen() {
        loadConfig("admob");
        // The age screen is created first so it builds the AdMob interstitial that gender shows.
        launch(Video_chat_AgeSelect.class);
        Video_Chat_GenderselectActivity gender = launch(Video_Chat_GenderselectActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdLoaderWithKey.interstitialAd.isLoaded());
        click(gender, R.id.next);
        // Next shows the interstitial instead of starting a screen; after idling, the first screen
        // is started exactly once.
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Video_Chat_FirstActivity.class.getName(), startedClass(nextStarted()));
        assertNull(nextStarted());

        CharSequence[] headline = new CharSequence[1];
        // Reuses the static builder to load an app-install ad and checks that its headline names
        // the configured native unit.
        AdLoaderWithKey.adLoaderBuilder.forAppInstallAd(ad -> headline[0] = ad.getHeadline()).build().loadAd(new AdRequest.Builder().build());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(headline[0].toString().contains("native-unit"));
    }

    @Test
    public void genderNextShowsTheFacebookInterstitial() {
        loadConfig("fb");
        launch(Video_chat_AgeSelect.class);
        Video_Chat_GenderselectActivity gender = launch(Video_Chat_GenderselectActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // For fb, the interstitial lives on the gender screen itself rather than on a shared
        // loader.
        assertTrue(gender.interstitialAd.isAdLoaded());
        click(gender, R.id.next);
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Video_Chat_FirstActivity.class.getName(), startedClass(nextStarted()));
    }

    @Test
    public void firstScreenFinishesGenderAndOpensTheMainScreen() {
        Video_Chat_GenderselectActivity gender = launch(Video_Chat_GenderselectActivity.class);
        click(launch(Video_Chat_FirstActivity.class), R.id.next);
        assertTrue(gender.isFinishing());
        assertEquals(Video_Chat_MainActivity.class.getName(), startedClass(nextStarted()));
    }

    @Test
    public void mainScreenOpensTheChatOnARandomShippedStream() {
        Video_Chat_MainActivity main = launch(Video_Chat_MainActivity.class);
        Set<String> streams = new HashSet<>(Arrays.asList(main.getResources().getStringArray(R.array.streams)));
        Set<String> picked = new HashSet<>();
        // Fifty taps make a missed stream very unlikely: with three entries, the chance that one
        // is never picked is about 3 × (2/3)^50, near 5e-9. Set equality also rules out any value
        // from outside the array.
        for (int i = 0; i < 50; i++) {
            click(main, R.id.next);
            Intent intent = nextStarted();
            assertEquals(Video_Chat_DisplayActivity.class.getName(), startedClass(intent));
            picked.add(intent.getStringExtra("Random"));
        }
        assertEquals(streams, picked);
    }
}
