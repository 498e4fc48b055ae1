/*
 * Requests an interstitial ad and a native ad on construction and keeps them, with the context, in
 * static fields shared across instances. Both unit ids are taken from the first entry of
 * MyApplication.adSettings, so construction depends on that list already being filled.
 */
package com.ixrino.randomchat;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class AdLoaderWithKey {

    public static InterstitialAd interstitialAd;
    public static AdLoader.Builder adLoaderBuilder;
    public static AdLoader adLoader;
    public static Context context;
    /**
     * The constructor sets the static context, so the last instance built decides the context
     * bound to the ads.
     */
    public AdLoaderWithKey(Context context) {
        this.context = context;

        interstitialAd = new InterstitialAd(this.context);
        interstitialAd.setAdUnitId(MyApplication.adSettings.get(0).interstitialUnitId);
        loadInterstitialAd();

        adLoaderBuilder = new AdLoader.Builder(this.context,MyApplication.adSettings.get(0).nativeUnitId);
        // The listener leaves native load failures silent.
        adLoader = adLoaderBuilder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {}
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }
    /**
     * Loads again into the same static interstitial, which exists only after the constructor has
     * run once.
     */
    public static void loadInterstitialAd() {
        AdRequest adRequest1 = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
        interstitialAd.loadAd(adRequest1);
    }
}
