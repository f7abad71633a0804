// Stand-in for Facebook Audience Network (an ad service, not rebuilt here): only what the app calls.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner that takes its place at the given height in dp; there is nothing to fetch. */
public class AdView extends FrameLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setMinimumHeight((int) (adSize.height * context.getResources().getDisplayMetrics().density));
    }

    /**
     * Empty here, while the real loadAd requests a banner from the network.
     */
    public void loadAd() {
    }
}
