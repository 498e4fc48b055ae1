// Stand-in for Audience Network's NativeAd: loads when it has a placement id and offers texts naming it.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private NativeAdListener adListener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        boolean ok = placementId != null && !placementId.isEmpty();
        handler.post(() -> {
            NativeAdListener listener = adListener;
            if (listener == null) {
                return;
            }
            if (ok) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, new AdError(1, "Missing placement id"));
            }
        });
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView iconView,
            List<View> clickableViews) {
        // Nothing is tracked, so there is nothing to register.
    }

    public void unregisterView() {
    }

    /**
     * The texts are built from the placement id, where Audience Network returns the loaded ad's
     * own content.
     */
    public String getAdvertiserName() {
        return "Advertiser for " + placementId;
    }

    public String getAdBodyText() {
        return "Body for " + placementId;
    }

    public String getAdSocialContext() {
        return "Social context for " + placementId;
    }

    public String getAdCallToAction() {
        return "Install " + placementId;
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /**
     * Always true, unlike Audience Network, where the answer depends on the loaded ad.
     */
    public boolean hasCallToAction() {
        return true;
    }
}
