/*
 * Tests the toolbar's two pop-up menus on the home screen: what each main-menu item does (dialog,
 * mail intent, privacy page, store link, share text, exit) and the theme menu. The theme menu sets
 * AppCompat's default night mode and keeps the choice under key "Data" in the "Data" preferences,
 * so the next start restores it. The night mode is process-wide static state, so each test ends by
 * putting it back to follow-system.
 */
package com.sylenex.offline8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** The toolbar's main menu and theme menu. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    @After
    public void followSystem() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /**
     * Clicks the button, then fires the item on the PopupMenu that Robolectric recorded last.
     * performIdentifierAction returns false when no item has that id, so a missing item fails here
     * instead of passing silently.
     */
    static void choose(android.view.View button, int item) {
        button.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(menu.getMenu().performIdentifierAction(item, 0));
    }

    @Test
    public void mainMenu() throws Exception {
        MainActivity home = HomeTest.launch();
        android.view.View button = home.binding.included.popUpMenu;
        // Built once and used for both the rate intent and the share text, since both end in the
        // store link for this package.
        String link = home.getString(R.string.rate_link) + home.getPackageName();

        choose(button, R.id.about);
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        about.findViewById(R.id.ok).performClick();
        assertFalse(about.isShowing());

        choose(button, R.id.contact);
        // getNextStartedActivity removes the intent it returns, so each menu item is checked
        // against its own start and not an earlier one.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("mailto", intent.getData().getScheme());

        choose(button, R.id.privacy);
        // The privacy intent is actually started so that the WebView's last loaded URL can be read
        // from its shadow.
        PrivacyActivity privacy = StoryTest.start(PrivacyActivity.class, shadowOf(home).getNextStartedActivity());
        assertEquals("file:///android_asset/privacy.html", shadowOf(privacy.binding.privacy).getLastLoadedUrl());

        choose(button, R.id.rate);
        intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(link, intent.getDataString());

        choose(button, R.id.share_app);
        intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals(home.getString(R.string.shareapp_message) + link, intent.getStringExtra(Intent.EXTRA_TEXT));

        choose(button, R.id.exit);
        assertTrue(home.isFinishing());
    }

    @Test
    public void themeIsStoredAndAppliedAtNextStart() throws Exception {
        MainActivity home = HomeTest.launch();
        SharedPreferences data = home.getSharedPreferences("Data", Context.MODE_PRIVATE);

        choose(home.binding.included.theme, R.id.night);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        choose(home.binding.included.theme, R.id.light);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        // The stored int is the AppCompat mode constant itself, here MODE_NIGHT_NO after the last
        // choice.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, data.getInt("Data", 0));

        // Resetting first proves that the mode seen after the relaunch comes from the stored
        // preference, not from leftover static state.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        home = HomeTest.launch();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());

        choose(home.binding.included.theme, R.id.system);
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
        // Choosing system removes the key instead of storing MODE_NIGHT_FOLLOW_SYSTEM, so an
        // absent key means follow the system.
        assertFalse(data.contains("Data"));
    }
}
