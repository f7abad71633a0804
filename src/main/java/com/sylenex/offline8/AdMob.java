/*
 * Loads and shows ads for the activities. Google Mobile Ads is tried first, and Facebook ads are
 * used when a Google load fails. Interstitial state lives in static fields that every activity
 * shares. InterstitialLoad fills mInterstitialAd, or fbinterstitialAd when Google fails, and Ads
 * shows whichever one is ready or starts a new load when neither is. Dismissing an interstitial of
 * either kind leads back into InterstitialLoad, so a new ad is requested after each one is seen.
 */
package com.sylenex.offline8;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdMob {
    /**
     * Null means no Google interstitial is ready; InterstitialLoad sends a request only in that
     * state, and Ads shows the ad when this is set.
     */
    static com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd;
    /**
     * Facebook fallback, created only after a Google load fails; it is assigned before its load
     * finishes, so Ads also checks isAdLoaded.
     */
    static InterstitialAd fbinterstitialAd;
    /**
     * Call counter that cycles 0, 1, 2; Ads tries to show an interstitial only while it is 0.
     */
    public static int ads = 0;

    /**
     * Adds an adaptive anchored Google banner sized to the screen width, and swaps in a Facebook
     * banner of height 50 if the Google load fails.
     */
    static void BannerAds(FrameLayout bannerContainer, Activity context) {
        AdView adView = new AdView(context);
        adView.setAdUnitId(context.getString(R.string.banner_ad_unit_id));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float widthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        // Converts the screen width from pixels to dp, the unit the adaptive size takes; for
        // example 1080 px at density 2.75 gives 392.7, which is truncated to 392.
        int adWidth = (int) (widthPixels / density);

        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        bannerContainer.addView(adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Removes the failed Google view so that the Facebook banner is the container's
                // only child.
                bannerContainer.removeAllViews();

                com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context, context.getString(R.string.banner_fb_unit_id),
                        com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                bannerContainer.addView(adView);
                adView.loadAd();

                super.onAdFailedToLoad(loadAdError);
            }
        });
    }

    /**
     * The load result arrives asynchronously, so a call made while a request is still pending
     * finds the field null and sends another request. On success the ad is stored and reloads
     * itself after dismissal; on failure a Facebook interstitial is loaded instead.
     */
    static void InterstitialLoad(Activity activity) {
        if (mInterstitialAd == null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, activity.getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                    new InterstitialAdLoadCallback() {

                        @Override
                        public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Cleared before reloading because a shown interstitial cannot
                                    // be shown again, and the null check in InterstitialLoad would
                                    // otherwise skip the new request.
                                    mInterstitialAd = null;
                                    InterstitialLoad(activity);
                                    super.onAdDismissedFullScreenContent();
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                            // Built with the application context; each Google failure replaces any
                            // earlier Facebook ad held in the shared field.
                            fbinterstitialAd = new InterstitialAd(activity.getApplication(),
                                    activity.getString(R.string.interstitial_fb_unit_id));

                            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {
                                    // Interstitial ad displayed callback
                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    // While mInterstitialAd is null, reloading here tries Google
                                    // again first, not Facebook.
                                    InterstitialLoad(activity);
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    // Interstitial ad is loaded and ready to be displayed
                                }

                                @Override
                                public void onAdClicked(Ad ad) {
                                    // Ad clicked callback
                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {
                                    // Ad impression logged callback
                                }
                            };
                            fbinterstitialAd.loadAd(fbinterstitialAd.buildLoadAdConfig()
                                    .withAdListener(interstitialAdListener)
                                    .build());

                        }
                    });
        }
    }

    /**
     * Shows on every third call, starting with the first: with ads at 0, 1 and 2 the calls go
     * show, skip, skip, and the fourth call shows again. A Google ad takes priority, then a loaded
     * Facebook ad; with neither, a load is started instead.
     */
    static void Ads(Activity activity) {
        if (ads == 0) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(activity);
            } else if (fbinterstitialAd != null && fbinterstitialAd.isAdLoaded()) {
                fbinterstitialAd.show();
            } else if (mInterstitialAd == null) InterstitialLoad(activity);
        }
        // The counter advances even on calls that show nothing, wrapping from 2 back to 0.
        ads = ads == 2 ? 0 : ads + 1;
    }
}
