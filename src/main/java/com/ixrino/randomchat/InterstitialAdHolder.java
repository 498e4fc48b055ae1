/*
 * Starts one interstitial and one native ad load at construction, keeping the ads, the loader and
 * the context in static fields that all instances share. The unit ids come from the first entry of
 * MyApplication.adSettings, so that list must be filled before an instance is made.
 */
package com.ixrino.randomchat;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class InterstitialAdHolder {
    public static InterstitialAd interstitialAd;
    public static AdLoader.Builder adLoaderBuilder;
    public static AdLoader adLoader;
    public static Context context;
    /**
     * Each new instance replaces all static fields, so only the latest ads stay reachable.
     */
    public InterstitialAdHolder(Context context) {
        this.context = context;

        interstitialAd = new InterstitialAd(this.context);
        interstitialAd.setAdUnitId(MyApplication.adSettings.get(0).interstitialUnitId);
        loadInterstitialAd();

        adLoaderBuilder = new AdLoader.Builder(this.context,MyApplication.adSettings.get(0).nativeUnitId);
        adLoader = adLoaderBuilder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {}
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }
    /**
     * Requests another interstitial into the static object, so it relies on a prior construction.
     */
    public static void loadInterstitialAd() {
        AdRequest adRequest1 = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
        interstitialAd.loadAd(adRequest1);
    }
}
