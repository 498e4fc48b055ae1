/*
 * Requests one interstitial ad and one native ad on construction, storing them and the context in
 * static fields shared by all instances. It has no reload method, so the interstitial is requested
 * only here. Unit ids come from the first entry of MyApplication.adSettings, which must not be
 * empty.
 */
package com.ixrino.randomchat;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class InterstitialOnlyAdLoader {

    public static InterstitialAd interstitialAd;
    public static AdLoader.Builder adLoaderBuilder;
    public static AdLoader adLoader;
    public static Context context;
    public InterstitialOnlyAdLoader(Context context) {
        this.context = context;

        interstitialAd = new InterstitialAd(this.context);
        interstitialAd.setAdUnitId(MyApplication.adSettings.get(0).interstitialUnitId);
        // The request is built inline, so any later load must build its own request and call the
        // static interstitialAd.
        AdRequest adRequest1 = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
        interstitialAd.loadAd(adRequest1);

        adLoaderBuilder = new AdLoader.Builder(this.context,MyApplication.adSettings.get(0).nativeUnitId);
        adLoader = adLoaderBuilder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {}
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }

}
