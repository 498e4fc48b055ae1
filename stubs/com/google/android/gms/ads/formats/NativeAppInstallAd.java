// Stand-in for the AdMob SDK's NativeAppInstallAd: fixed texts naming its unit id, a grey icon, no images.
package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import java.util.Collections;
import java.util.List;

public class NativeAppInstallAd extends NativeAd {
    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }

    private final String adUnitId;

    public NativeAppInstallAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Fixed text built from the unit id, where the SDK returns the served ad's text.
     */
    public CharSequence getHeadline() {
        return "Ad for " + adUnitId;
    }

    public CharSequence getBody() {
        return "Body for " + adUnitId;
    }

    public CharSequence getCallToAction() {
        return "Install " + adUnitId;
    }

    public NativeAd.Image getIcon() {
        return new NativeAd.Image() {
            @Override
            public Drawable getDrawable() {
                return new ColorDrawable(Color.GRAY);
            }
        };
    }

    /**
     * Always empty, unlike the SDK, which returns the ad's images.
     */
    public List<NativeAd.Image> getImages() {
        return Collections.emptyList();
    }

    public CharSequence getPrice() {
        return null;
    }

    public CharSequence getStore() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }
}
