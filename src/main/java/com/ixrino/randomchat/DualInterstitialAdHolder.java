/*
 * Creates two interstitial ads with the same unit id plus one native ad at construction and starts
 * loading each of them. All of them and the context are held in static fields, so a new instance
 * replaces the previous ones. The ids are read from the first entry of MyApplication.adSettings,
 * which must exist. Only the first interstitial can be reloaded later; the second is requested
 * only in the constructor.
 */
package com.ixrino.randomchat;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class DualInterstitialAdHolder {
    public static InterstitialAd firstInterstitialAd, secondInterstitialAd;
    public static AdLoader.Builder adLoaderBuilder;
    public static AdLoader adLoader;
    public static Context context;
    public DualInterstitialAdHolder(Context context) {
        this.context = context;

        firstInterstitialAd = new InterstitialAd(this.context);
        secondInterstitialAd = new InterstitialAd(this.context);
        firstInterstitialAd.setAdUnitId(MyApplication.adSettings.get(0).interstitialUnitId);
        secondInterstitialAd.setAdUnitId(MyApplication.adSettings.get(0).interstitialUnitId);
        // Loads the first interstitial through the shared method, while the second is requested
        // directly on the next lines.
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
     * Reloads the first interstitial only, and needs the constructor to have run first.
     */
    public static void loadInterstitialAd() {
        AdRequest adRequest1 = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
        firstInterstitialAd.loadAd(adRequest1);
    }
}
