// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): only what the app calls.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** There is no ad network to reach, so there is nothing to set up. */
    public static void initialize(Context context) {
    }
}
