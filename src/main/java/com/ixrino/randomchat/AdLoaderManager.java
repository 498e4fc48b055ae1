/*
 * Loads one interstitial ad and one native ad as soon as an instance is constructed. It stores
 * them, the native loader and the context in static fields that every instance shares. Ad unit ids
 * are read from the first entry of MyApplication.adSettings, which therefore must not be empty
 * when the constructor runs.
 */
package com.ixrino.randomchat;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class AdLoaderManager {

    public static InterstitialAd interstitialAd;
    public static AdLoader.Builder adLoaderBuilder;
    public static AdLoader adLoader;
    public static Context context;
    /**
     * A second construction replaces all static fields, dropping the previous ads.
     */
    public AdLoaderManager(Context context) {
        this.context = context;

        interstitialAd = new InterstitialAd(this.context);
        interstitialAd.setAdUnitId(MyApplication.adSettings.get(0).interstitialUnitId);
        loadInterstitialAd();

        adLoaderBuilder = new AdLoader.Builder(this.context,MyApplication.adSettings.get(0).nativeUnitId);
        // Native load failures are ignored, and nothing retries the request.
        adLoader = adLoaderBuilder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {}
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }
    /**
     * Reuses the interstitial built by the constructor; calling this before any construction meets
     * a null field.
     */
    public static void loadInterstitialAd() {
        AdRequest adRequest1 = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
        interstitialAd.loadAd(adRequest1);
    }
}
