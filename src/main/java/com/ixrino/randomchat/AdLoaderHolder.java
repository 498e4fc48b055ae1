/*
 * Starts loading one interstitial ad and one native ad when an instance is built. The ads, the
 * native loader and the context are kept in static fields, so other code reaches them through the
 * class. Both ad unit ids come from the first entry of MyApplication.adSettings, so that list must
 * hold at least one entry before construction.
 */
package com.ixrino.randomchat;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class AdLoaderHolder {

    public static InterstitialAd interstitialAd;
    public static AdLoader.Builder adLoaderBuilder;
    public static AdLoader adLoader;
    public static Context context;
    /**
     * Each construction overwrites every static field, so the class always exposes the ads of the
     * most recent instance.
     */
    public AdLoaderHolder(Context context) {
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
     * Sends a new request into the existing static interstitial, so it needs a prior construction;
     * until then interstitialAd is null.
     */
    public static void loadInterstitialAd() {
        AdRequest adRequest1 = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
        interstitialAd.loadAd(adRequest1);
    }
}
