/*
 * Lets the user pick a gender and enter a nickname before moving on to Video_Chat_FirstActivity,
 * with an interstitial shown in between when one is ready. onCreate publishes this activity
 * through the static instance field, finishes any open Video_chat_AgeSelect, and prepares either a
 * Facebook interstitial or the shared AdLoaderWithKey one, depending on the first adSettings
 * entry. The Next handler shows whichever interstitial is loaded, and that ad's dismiss callback
 * starts the next screen; with none ready it starts the next screen directly. The gender buttons
 * only swap their images.
 */
package com.ixrino.randomchat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;

public class Video_Chat_GenderselectActivity extends Activity {
    /**
     * Static handle set in onCreate so other screens can reach this activity, in the same way this
     * one finishes Video_chat_AgeSelect.instance.
     */
    public static Video_Chat_GenderselectActivity instance;
    ImageView backButton;
    ImageView maleButton;
    ImageView femaleButton;
    /**
     * Stays null unless adType is "fb" and interstitials are enabled; the Next handler checks for
     * null before using it.
     */
    InterstitialAd interstitialAd;
    TextView nextButton;
    EditText nicknameInput;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.video_chat_activity_gender);
        instance = this;
        // Finishing the age screen keeps it off the back stack; this screen's back button starts a
        // fresh one instead.
        if (Video_chat_AgeSelect.instance != null) {
            Video_chat_AgeSelect.instance.finish();
        }
        if (MyApplication.adSettings != null && MyApplication.adSettings.size() > 0) {
            // The Facebook interstitial is created only for adType "fb" with interstitials
            // enabled, and any exception while setting it up is swallowed.
            if (MyApplication.adSettings.get(0).adType.equals("fb") && AdConfig2.interstitialEnabled) {
                this.interstitialAd = new InterstitialAd(this, MyApplication.adSettings.get(0).fbPlacementId);
                try {
                    this.interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // After the ad is dismissed the next screen starts, and another ad is
                            // loaded for a later tap on Next.
                            startActivity(new Intent(Video_Chat_GenderselectActivity.this, Video_Chat_FirstActivity.class));
                            interstitialAd.loadAd();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }
                    });
                    interstitialAd.loadAd();
                } catch (Exception e) {

                }
            }
            if (MyApplication.adSettings.get(0).adType.equals("admob")) {
                if (AdConfig2.interstitialEnabled) {
                    try {
                        if (AdConfig2.admobEnabled) {
                            // Replaces the listener on the shared static AdMob interstitial, so
                            // closing it from this screen starts Video_Chat_FirstActivity and then
                            // loads the next ad.
                            AdLoaderWithKey.interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdLoaded() {
                                }

                                @Override
                                public void onAdClosed() {
                                    startActivity(new Intent(Video_Chat_GenderselectActivity.this, Video_Chat_FirstActivity.class));
                                    AdLoaderWithKey.loadInterstitialAd();
                                }
                            });
                            AdLoaderWithKey.loadInterstitialAd();
                        }
                    } catch (Exception e) {

                    }
                }
            }
        }
        // Back starts a fresh age screen and finishes this one, mirroring how the age screen is
        // finished when this one opens.
        this.backButton = findViewById(R.id.imageView3);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(Video_Chat_GenderselectActivity.this, Video_chat_AgeSelect.class));
                Video_Chat_GenderselectActivity.this.finish();
            }
        });
        this.nicknameInput = findViewById(R.id.nickname);
        this.maleButton = findViewById(R.id.male);
        this.maleButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Selection is kept only in the drawables: choosing one gender shows its selected
                // image and resets the other.
                Video_Chat_GenderselectActivity.this.maleButton.setImageResource(R.drawable.male_select);
                Video_Chat_GenderselectActivity.this.femaleButton.setImageResource(R.drawable.female);
            }
        });
        this.femaleButton = findViewById(R.id.female);
        this.femaleButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Video_Chat_GenderselectActivity.this.femaleButton.setImageResource(R.drawable.female_select);
                Video_Chat_GenderselectActivity.this.maleButton.setImageResource(R.drawable.male);
            }
        });
        this.nextButton = findViewById(R.id.next);
        this.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A loaded Facebook interstitial is shown first. Otherwise the AdMob check either
                // shows its interstitial or starts Video_Chat_FirstActivity.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    return;
                }
                // Reached when no Facebook interstitial is loaded; with AdMob enabled, a loaded
                // shared interstitial is shown instead of starting the next screen.
                if (AdConfig2.admobEnabled) {
                    if (AdLoaderWithKey.interstitialAd.isLoaded()) {
                        AdLoaderWithKey.interstitialAd.show();
                    } else {
                        startActivity(new Intent(Video_Chat_GenderselectActivity.this, Video_Chat_FirstActivity.class));
                    }
                } else {
                    startActivity(new Intent(Video_Chat_GenderselectActivity.this, Video_Chat_FirstActivity.class));
                }
            }
        });
        // Sizes scale against a 1080x1920 reference; on a 720x1280 screen the Next button is 258
        // by 85 pixels (388*720/1080 = 258.67 and 128*1280/1920 = 85.33, both truncated).
        this.nextButton.setLayoutParams(new LinearLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 388) / 1080, (getResources().getDisplayMetrics().heightPixels * 128) / 1920));
        // Both gender buttons share one params object sized at 540/1080 of the width and 118/1920
        // of the height, with a 20-pixel top margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 540) / 1080, (getResources().getDisplayMetrics().heightPixels * 118) / 1920);
        layoutParams.setMargins(0, 20, 0, 0);
        this.maleButton.setLayoutParams(layoutParams);
        this.femaleButton.setLayoutParams(layoutParams);

    }

}
