/*
 * Shows an end-of-chat screen that loads ads chosen by the first entry of MyApplication.adSettings
 * and reveals its exit image only after a five-second countdown. onCreate inflates the layout,
 * adds a banner (AdMob, or Facebook plus an optional AdMob one, by adType) and starts the
 * CountDownTimer that makes centerImage visible. onResume, which runs after onCreate and again on
 * every return to the foreground, wires the shared DualAdLoader interstitial and requests a native
 * ad into fixed layout slots. Tapping centerImage, closing the interstitial, or a result for
 * request code 100 sets RESULT_OK and finishes. State passed between callbacks lives in the fields
 * below and in static fields of MyApplication, AdConfig2 and DualAdLoader.
 */
package com.ixrino.randomchat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen shown at the end of a chat. It shows banner and native ads and counts down five seconds
 * before revealing centerImage. Leaving through centerImage or an interstitial close returns
 * RESULT_OK.
 */
public class Video_Chat_FinishActivity extends Activity implements View.OnClickListener {
    LinearLayout adContainer;
    ImageView centerImage;
    LinearLayout nativeAdContainer2;
    LinearLayout fbAdUnitView;
    /**
     * The Facebook native ad from the latest resume; onAdLoaded compares the delivered ad against
     * this field, so a callback from an ad replaced by a later resume is ignored.
     */
    NativeAd fbNativeAd;


    TextView timerText;
    /**
     * Starts false and is set true only by the countdown's onFinish; onBackPressed reads it to
     * decide whether default back handling also runs.
     */
    Boolean timerFinished = false;
    int count = 0;

    Handler handler = new Handler();

    /**
     * Runs on every resume, so each return to this screen re-registers the interstitial listener
     * and requests a fresh native ad; all ad work is skipped when adSettings is null or empty.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (MyApplication.adSettings != null && MyApplication.adSettings.size() > 0) {
            if (AdConfig2.interstitialEnabled) {
                // Any exception while wiring or loading the interstitial is swallowed, so the
                // native-ad request below still runs.
                try {
                    if (AdConfig2.admobEnabled) {
                        // The listener replaces whatever another screen set on the shared static
                        // interstitial, so closing the ad from here finishes this activity with
                        // RESULT_OK and then starts loading the next interstitial for later use.
                        DualAdLoader.firstInterstitialAd.setAdListener(new AdListener(){

                            @Override
                            public void onAdLoaded() {

                            }
                            @Override
                            public void onAdClosed() {
                                Intent i = new Intent();
                                setResult(RESULT_OK, i);
                                finish();
                                DualAdLoader.loadInterstitialAd();
                            }
                        });
                        // Loading now lets onClick's isLoaded check succeed by the time the user
                        // taps centerImage.
                        DualAdLoader.loadInterstitialAd();
                    }
                } catch (Exception e) {

                }
            }
            // Only the first entry's adType picks the native network; a value other than "admob"
            // or "fb" requests no native ad.
            if (MyApplication.adSettings.get(0).adType.equals("admob")) {

                // The callback inflates admob_big_native, binds each asset to its view and swaps
                // the result into fl_adplaceholder5.
                DualAdLoader.adLoaderBuilder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
                        FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder5);
                        NativeAppInstallAdView adView1 = (NativeAppInstallAdView) getLayoutInflater()
                                .inflate(R.layout.admob_big_native, null);
                        // These setters map layout views to ad assets; the casts below assume
                        // admob_big_native uses TextView, Button, ImageView and RatingBar for
                        // them.
                        adView1.setHeadlineView(adView1.findViewById(R.id.appinstall_headline));
                        adView1.setImageView(adView1.findViewById(R.id.appinstall_image));
                        adView1.setBodyView(adView1.findViewById(R.id.appinstall_body));
                        adView1.setCallToActionView(adView1.findViewById(R.id.appinstall_call_to_action));
                        adView1.setIconView(adView1.findViewById(R.id.appinstall_app_icon));
                        adView1.setPriceView(adView1.findViewById(R.id.appinstall_price));
                        adView1.setStarRatingView(adView1.findViewById(R.id.appinstall_stars));
                        adView1.setStoreView(adView1.findViewById(R.id.appinstall_store));

                        ((TextView) adView1.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
                        ((TextView) adView1.getBodyView()).setText(nativeAppInstallAd.getBody());
                        ((Button) adView1.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
                        ((ImageView) adView1.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
                        List<com.google.android.gms.ads.formats.NativeAd.Image> images = nativeAppInstallAd.getImages();
                        // Only the first image is shown; an ad with no images leaves the layout's
                        // image view as it is.
                        if (images.size() > 0) {
                            ((ImageView) adView1.getImageView()).setImageDrawable(images.get(0).getDrawable());
                        }

                        // Optional assets missing from the ad are hidden with INVISIBLE rather
                        // than GONE, so their space is kept and the layout doesn't shift.
                        if (nativeAppInstallAd.getPrice() == null) {
                            adView1.getPriceView().setVisibility(View.INVISIBLE);
                        } else {
                            adView1.getPriceView().setVisibility(View.VISIBLE);
                            ((TextView) adView1.getPriceView()).setText(nativeAppInstallAd.getPrice());
                        }

                        if (nativeAppInstallAd.getStore() == null) {
                            adView1.getStoreView().setVisibility(View.INVISIBLE);
                        } else {
                            adView1.getStoreView().setVisibility(View.VISIBLE);
                            ((TextView) adView1.getStoreView()).setText(nativeAppInstallAd.getStore());
                        }

                        // The rating is a Double in the ad and is narrowed to float for the
                        // RatingBar.
                        if (nativeAppInstallAd.getStarRating() == null) {
                            adView1.getStarRatingView().setVisibility(View.INVISIBLE);
                        } else {
                            ((RatingBar) adView1.getStarRatingView())
                                    .setRating(nativeAppInstallAd.getStarRating().floatValue());
                            adView1.getStarRatingView().setVisibility(View.VISIBLE);
                        }


                        // The ad is attached only after every asset view has been bound and
                        // filled.
                        adView1.setNativeAd(nativeAppInstallAd);
                        // Clearing first means a load from a later resume replaces the earlier ad
                        // instead of stacking below it.
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView1);
                    }
                });
                // Builds a new AdLoader from the shared builder and stores it in the static
                // DualAdLoader.adLoader, replacing any earlier one; a failed load leaves the
                // placeholder's current content in place.
                DualAdLoader.adLoader = DualAdLoader.adLoaderBuilder.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                    }
                }).build();
                DualAdLoader.adLoader.loadAd(new AdRequest.Builder().build());
            } else if (MyApplication.adSettings.get(0).adType.equals("fb")) {
                // A new NativeAd is created on every resume and stored in fbNativeAd before
                // loading; this is the object the identity check in onAdLoaded compares against.
                fbNativeAd = new NativeAd(Video_Chat_FinishActivity.this, MyApplication.adSettings.get(0).fbPlacementId);
                fbNativeAd.setAdListener(new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                        // Native ad finished downloading all assets
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Native ad failed to load
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Native ad is loaded and ready to be displayed
                        if (fbNativeAd == null || fbNativeAd != ad) {
                            // Drops a callback whose ad is no longer the current fbNativeAd, for
                            // example one started by an earlier resume.
                            return;
                        }
                        // Inflate Native Ad into Container
                        // Releases views registered by an earlier load before registering new
                        // ones.
                        fbNativeAd.unregisterView();

                        // The unit is inflated without attaching it, and the container is emptied
                        // before adding, so only one ad unit is shown at a time.
                        nativeAdContainer2 = findViewById(R.id.native_ad_container2);
                        LayoutInflater inflater = LayoutInflater.from(Video_Chat_FinishActivity.this);
                        // Add the Ad view into the ad container, in place of an earlier load's.
                        fbAdUnitView = (LinearLayout) inflater.inflate(R.layout.fb_ad_unit, nativeAdContainer2, false);
                        nativeAdContainer2.removeAllViews();
                        nativeAdContainer2.addView(fbAdUnitView);

                        // Add the AdOptionsView
                        LinearLayout adChoicesContainer = findViewById(R.id.native_ad_container2);
                        // The AdChoices view goes into the same container at index 0, so it sits
                        // before fbAdUnitView.
                        AdChoicesView adOptionsView = new AdChoicesView(Video_Chat_FinishActivity.this, fbNativeAd, true);
                        adChoicesContainer.addView(adOptionsView, 0);

                        // Create native UI using the ad metadata.
                        AdIconView nativeAdIcon = findViewById(R.id.native_ad_icon);
                        // These ids are looked up from the activity root after fbAdUnitView has
                        // been attached, so views inside fb_ad_unit are found.
                        TextView nativeAdTitle = findViewById(R.id.native_ad_title);
                        MediaView nativeAdMedia = findViewById(R.id.native_ad_media);
                        TextView nativeAdSocialContext = findViewById(R.id.native_ad_social_context);
                        TextView nativeAdBody = findViewById(R.id.native_ad_body);
                        TextView sponsoredLabel = findViewById(R.id.native_ad_sponsored_label);
                        Button nativeAdCallToAction = findViewById(R.id.native_ad_call_to_action);

                        // Set the Text.
                        nativeAdTitle.setText(fbNativeAd.getAdvertiserName());
                        nativeAdBody.setText(fbNativeAd.getAdBodyText());
                        nativeAdSocialContext.setText(fbNativeAd.getAdSocialContext());
                        // INVISIBLE keeps the button's space when the ad has no call to action.
                        nativeAdCallToAction.setVisibility(fbNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                        nativeAdCallToAction.setText(fbNativeAd.getAdCallToAction());
                        sponsoredLabel.setText(fbNativeAd.getSponsoredTranslation());


                        // Register the Title and CTA button to listen for clicks.
                        List<View> clickableViews = new ArrayList<>();
                        // Only the title and button are clickable; the media and icon views are
                        // passed to registerViewForInteraction as separate arguments.
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdCallToAction);
                        fbNativeAd.registerViewForInteraction(
                                fbAdUnitView,
                                nativeAdMedia,
                                nativeAdIcon,
                                clickableViews);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Native ad clicked
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Native ad impression
                    }
                });

                // Initiate a request to load an ad.
                fbNativeAd.loadAd();
            }

        }

    }

    /**
     * Makes the window fullscreen, attaches banners and starts the countdown; the interstitial and
     * native ads are handled in onResume, which follows.
     */
    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.video_chat_finish);
        adContainer = findViewById(R.id.showingAd);
        timerText = findViewById(R.id.timer_txt);
        centerImage = findViewById(R.id.centerImage);
        centerImage.setOnClickListener(this);

        // Banners use the same guard and adType choice as onResume, and each attempt's exceptions
        // are swallowed so the countdown below always starts.
        if (MyApplication.adSettings != null && MyApplication.adSettings.size() > 0) {
            if (MyApplication.adSettings.get(0).adType.equals("admob")) {
                try {
                    if (AdConfig2.admobEnabled) {
                        AdView mAdView = new AdView(getApplicationContext());
                        AdRequest adRequest = new AdRequest.Builder().build();
                        // The "admob" branch takes its unit id from AdConfig2, while the "fb"
                        // branch below takes it from the adSettings entry.
                        mAdView.setAdUnitId(AdConfig2.bannerAdUnitId);
                        mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                        mAdView.loadAd(adRequest);
                        ((LinearLayout) Video_Chat_FinishActivity.this.findViewById(R.id.l_adview)).addView(mAdView);
                    }
                } catch (Exception e) {

                }
            } else if (MyApplication.adSettings.get(0).adType.equals("fb")) {
                try {
                    // A 320x50 Facebook banner goes into adViewContainer; if it throws, the AdMob
                    // banner attempt still runs.
                    RelativeLayout adViewContainer = Video_Chat_FinishActivity.this.findViewById(R.id.adViewContainer);
                    com.facebook.ads.AdView fbAdView = new com.facebook.ads.AdView(Video_Chat_FinishActivity.this, MyApplication.adSettings.get(0).fbBannerId ,com.facebook.ads.AdSize.BANNER_320_50);
                    adViewContainer.addView(fbAdView);
                    fbAdView.loadAd();
                } catch (Exception e) {

                }
                // With adType "fb", an AdMob banner is also added to l_adview1 when AdMob is
                // enabled.
                try {
                    if (AdConfig2.admobEnabled) {
                        AdView mAdView = new AdView(getApplicationContext());
                        AdRequest adRequest = new AdRequest.Builder().build();
                        mAdView.setAdUnitId(MyApplication.adSettings.get(0).admobBannerId);
                        mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                        mAdView.loadAd(adRequest);
                        ((LinearLayout) Video_Chat_FinishActivity.this.findViewById(R.id.l_adview1)).addView(mAdView);
                    }
                } catch (Exception e) {

                }
            }
        }


        // Counts 5000 ms in 1000 ms steps; onTick receives the remaining milliseconds and integer
        // division shows whole seconds, for example 3998 ms remaining displays "3".
        new CountDownTimer(5000, 1000) {

            @Override
            public void onTick(long countdowntime) {
                timerFinished = false;
                timerText.setText("" + countdowntime / 1000);
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onFinish() {
                // Marks the countdown done for onBackPressed, replaces the seconds with "00:00"
                // and makes centerImage, the exit target, visible.
                timerFinished = true;
                timerText.setText("00:00");
                centerImage.setVisibility(View.VISIBLE);
            }
        }.start();

    }

    /**
     * Only centerImage gets this listener in onCreate. Tapping it sets RESULT_OK and calls finish
     * first; if AdMob is enabled and the shared interstitial is loaded it is then shown, and its
     * onAdClosed from onResume sets the result and finishes again. The later centerImage branches
     * set the same result on the paths without an interstitial.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.centerImage) {
            Intent i = new Intent();
            setResult(RESULT_OK, i);
            finish();
        }

        if (AdConfig2.admobEnabled) {
            if (DualAdLoader.firstInterstitialAd.isLoaded()) {
                DualAdLoader.firstInterstitialAd.show();
                return;
            } else if (view.getId() == R.id.centerImage) {
                Intent i = new Intent();
                setResult(RESULT_OK, i);
                finish();
                return;
            }
        } else {
            if (view.getId() == R.id.centerImage) {
                Intent i = new Intent();
                setResult(RESULT_OK, i);
                finish();
            }

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 100 is handled, closing this screen with RESULT_OK; other codes leave
        // it open.
        if (requestCode == 100) {
            Intent i = new Intent();
            setResult(RESULT_OK, i);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always opens Video_Chat_MainActivity and finishes this screen; once the countdown
        // has finished, the default back handling also runs.
        final Intent intent = new Intent(Video_Chat_FinishActivity.this, Video_Chat_MainActivity.class);
        startActivity(intent);
        finish();
        if (timerFinished) {
            super.onBackPressed();
        }
        // Size scaled against a 1080x1920 reference screen
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 540) / 1080, (getResources().getDisplayMetrics().heightPixels * 118) / 1920);
        // On a 720x1280 screen the params above give 360 by 78 pixels (720*540/1080 = 360,
        // 1280*118/1920 = 78.67 truncated by integer division), centered in the parent.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        centerImage.setLayoutParams(layoutParams);
        // The 20-pixel top margin is set on the params object already given to centerImage.
        layoutParams.setMargins(0, 20, 0, 0);
    }


}
