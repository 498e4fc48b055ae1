// Stand-in for Audience Network's AdView: an empty banner view of the given size; loading does nothing.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth(Math.round(adSize.width * density));
        setMinimumHeight(Math.round(adSize.height * density));
    }

    /**
     * Does nothing, unlike Audience Network, which loads and shows a banner.
     */
    public void loadAd() {
    }
}
