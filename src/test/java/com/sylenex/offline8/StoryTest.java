/*
 * Tests the path from a tap on the home list to the parts list and on to a part's text, plus
 * AdMob's interstitial counter. Opened parts are kept in the "f" preferences as one string per
 * story, with each part title followed by a newline. A row's right-hand image shows only when its
 * title is one of those lines as a whole. Activities are started through Robolectric and the main
 * looper is idled, so posted ad callbacks have run before any assertion.
 */
package com.sylenex.offline8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Opening a story and reading its parts, and the interstitial cycle. */
@RunWith(RobolectricTestRunner.class)
public class StoryTest {
    /**
     * The first title on the home list; it is also the "parts" extra and the preference key for
     * its opened parts.
     */
    static final String STORY = "الأرنب والسلحفاة";
    SharedPreferences opened;

    @Before
    public void reset() {
        opened = RuntimeEnvironment.getApplication().getSharedPreferences("f", Context.MODE_PRIVATE);
        // These AdMob fields are static and outlive a single test, so they are cleared before each
        // one.
        AdMob.mInterstitialAd = null;
        AdMob.fbinterstitialAd = null;
        AdMob.ads = 0;
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup drives the activity through create, start and resume, and the idle that follows
        // runs the stub ads' posted failure callbacks.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps the first title on the home screen and starts the screen that it asks for. */
    static PartsActivity openFirstStory() throws Exception {
        MainActivity home = HomeTest.launch();
        home.binding.recyclerview.getChildAt(0).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PartsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(STORY, intent.getStringExtra("parts"));
        return start(PartsActivity.class, intent);
    }

    /**
     * Returns the row's right image, which is visible only for parts already opened.
     */
    static View eye(PartsActivity parts, int row) {
        return parts.binding.recyclerview.getChildAt(row).findViewById(R.id.right);
    }

    @Test
    public void openStoryListsPartsAndMarksOpenedOnes() throws Exception {
        // A title that contains the first part's title marks only itself.
        opened.edit().putString(STORY, "الجزء الأول والأخير\nالجزء الثاني\n").commit();
        PartsActivity parts = openFirstStory();
        assertEquals(STORY, parts.binding.included.toolbarTitle.getText().toString());
        assertEquals(2, parts.binding.recyclerview.getChildCount());
        // Row 0's title appears only inside a longer line, so it stays unmarked, while row 1
        // matches the second line exactly.
        assertEquals(View.INVISIBLE, eye(parts, 0).getVisibility());
        assertEquals(View.VISIBLE, eye(parts, 1).getVisibility());
        parts.binding.recyclerview.getChildAt(0).performClick();
        // Tapping row 0 appends its title and a newline after the lines already stored.
        assertEquals("الجزء الأول والأخير\nالجزء الثاني\nالجزء الأول\n", opened.getString(STORY, null));

        parts.binding.included.back.performClick();
        assertTrue(parts.isFinishing());
    }

    @Test
    public void readPartStoresMarkOnceAndShowsText() throws Exception {
        PartsActivity parts = openFirstStory();
        parts.binding.recyclerview.getChildAt(0).performClick();
        // The second tap finds the title already stored as a line, so the string keeps a single
        // entry.
        parts.binding.recyclerview.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, eye(parts, 0).getVisibility());
        assertEquals("الجزء الأول\n", opened.getString(STORY, null));

        // Robolectric hands back started intents oldest first, so this is the one from the first
        // tap. It carries the story under "name", while the part's title reaches the toolbar
        // through "partnum".
        Intent intent = shadowOf(parts).getNextStartedActivity();
        assertEquals(STORY, intent.getStringExtra("name"));
        TextActivity text = start(TextActivity.class, intent);
        assertEquals("الجزء الأول", text.binding.included.toolbarTitle.getText().toString());
        assertTrue(text.binding.text.getText().toString().startsWith("تحدى الأرنب"));
        // The reading screen's banner also falls back to the Facebook AdView once the idled Google
        // load has failed.
        assertTrue(text.binding.bannerContainer.getChildAt(0) instanceof com.facebook.ads.AdView);
    }

    @Test
    public void missingExtraOrPartFileLeavesListEmpty() {
        Context app = RuntimeEnvironment.getApplication();
        // With no "parts" extra, and below with a story that has no parts file, the activity never
        // sets an adapter.
        assertNull(start(PartsActivity.class, new Intent(app, PartsActivity.class)).binding.recyclerview.getAdapter());
        PartsActivity unknown = start(PartsActivity.class, new Intent(app, PartsActivity.class).putExtra("parts", "لا توجد"));
        assertNull(unknown.binding.recyclerview.getAdapter());
    }

    @Test
    public void interstitialShownOnFirstOfEveryThreeCallsGooglePreferred() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] shown = {0};
        // A fake Google interstitial that only counts calls to show, so the test sees when AdMob
        // chooses to display it.
        AdMob.mInterstitialAd = new InterstitialAd() {
            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            }

            @Override
            public void show(Activity activity) {
                shown[0]++;
            }
        };
        // A show happens on the 1st, 4th and 7th calls, so after each call the running count reads
        // 1,1,1,2,2,2,3.
        int[] expected = {1, 1, 1, 2, 2, 2, 3};
        for (int call : expected) {
            AdMob.Ads(activity);
            assertEquals(call, shown[0]);
        }

        AdMob.mInterstitialAd = null;
        AdMob.ads = 0;
        // With no Google ad, the load's posted failure runs on idle, after which the Facebook
        // interstitial is loaded.
        AdMob.InterstitialLoad(activity);
        shadowOf(Looper.getMainLooper()).idle();
        com.facebook.ads.InterstitialAd facebook = AdMob.fbinterstitialAd;
        assertTrue(facebook.isAdLoaded());
        // Because the counter was reset to 0, this call shows the Facebook ad, and the stub's show
        // clears its loaded flag.
        AdMob.Ads(activity);
        assertFalse(facebook.isAdLoaded());
    }
}
