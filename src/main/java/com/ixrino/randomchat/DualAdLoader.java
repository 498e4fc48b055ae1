/*
 * Builds two interstitial ads for the same unit id and one native ad when an instance is
 * constructed, and loads all three. Every ad object, the loader and the context live in static
 * fields shared by all instances. Unit ids come from the first entry of MyApplication.adSettings,
 * which must not be empty. loadInterstitialAd reloads only the first interstitial, so the second
 * is requested just once, here in the constructor.
 */
package com.ixrino.randomchat;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class DualAdLoader {
    public static InterstitialAd firstInterstitialAd, secondInterstitialAd;
    public static AdLoader.Builder adLoaderBuilder;
    public static AdLoader adLoader;
    public static Context context;
    public DualAdLoader(Context context) {
        this.context = context;

        firstInterstitialAd = new InterstitialAd(this.context);
        secondInterstitialAd = new InterstitialAd(this.context);
        firstInterstitialAd.setAdUnitId(MyApplication.adSettings.get(0).interstitialUnitId);
        secondInterstitialAd.setAdUnitId(MyApplication.adSettings.get(0).interstitialUnitId);
        // The static method covers only the first interstitial; the second gets its own request
        // just below.
        loadInterstitialAd();
        AdRequest adRequest1 = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
        secondInterstitialAd.loadAd(adRequest1);
        adLoaderBuilder = new AdLoader.Builder(this.context,MyApplication.adSettings.get(0).nativeUnitId);
        adLoader = adLoaderBuilder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {}
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }
    /**
     * Touches only firstInterstitialAd and needs a prior construction, because that field is null
     * until then.
     */
    public static void loadInterstitialAd() {
        AdRequest adRequest1 = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
        firstInterstitialAd.loadAd(adRequest1);
    }

}
