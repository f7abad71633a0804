/*
 * Robolectric tests that start the home screen as the launcher would and check its title, its
 * hidden back button, its story list, the ad fallback and the two-press exit. The Google ad stubs
 * always fail to load, so once the looper is idled, the Facebook banner and interstitial are in
 * place instead. AdMob keeps its ad state in static fields, so those fields are cleared before
 * each test.
 */
package com.sylenex.offline8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The home screen as the launcher starts it: its list, its ads and the back key. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /** Starts the activity that the manifest names as the launcher, as the host does. */
    static MainActivity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Taking the class from the manifest's launch intent means the cast to MainActivity fails
        // if the launcher entry ever names another activity.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return (MainActivity) StoryTest.start(launcher, intent);
    }

    @Before
    public void resetAds() {
        // Without this, an interstitial loaded or a counter advanced in an earlier test would
        // still be there, and the ad assertions would depend on test order.
        AdMob.fbinterstitialAd = null;
        AdMob.ads = 0;
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = launch();
        assertEquals(activity.getString(R.string.toolbar_title), activity.binding.included.toolbarTitle.getText().toString());
        assertEquals(View.INVISIBLE, activity.binding.included.back.getVisibility());
        assertEquals(3, activity.binding.recyclerview.getChildCount());
        assertEquals("الأسد والفأر", ((TextView) activity.binding.recyclerview.getChildAt(1).findViewById(R.id.story)).getText().toString());
    }

    @Test
    public void googleFailureSwapsInFacebookBannerAndInterstitial() throws Exception {
        MainActivity activity = launch();
        // StoryTest.start has already idled the main looper, so the Google banner's posted failure
        // has run and exactly one Facebook AdView sits in the frame.
        assertEquals(1, activity.binding.bannerContainer.getChildCount());
        assertTrue(activity.binding.bannerContainer.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertTrue(AdMob.fbinterstitialAd.isAdLoaded());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        MainActivity activity = launch();
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.exit_message), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Sleeping past two seconds lets the first press's window lapse, and idle runs anything
        // posted meanwhile. The next press therefore counts as a first press again, and only the
        // third press, right after it, finishes.
        Thread.sleep(2200);
        shadowOf(Looper.getMainLooper()).idle();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
