/*
 * Home screen that lists story titles from the stories asset and opens PartsActivity for the title
 * that is tapped. onCreate applies the saved night mode, initializes ads, preloads the shared
 * interstitial and adds a banner with a Facebook fallback. It then builds the adapter and fills it
 * in initializeLogic. The public handlers showPopupMenu and Theme take the tapped view and open
 * the app menu and the theme menu; the theme choice is saved under the Data key. Leaving the app
 * takes two back presses within two seconds.
 */
package com.sylenex.offline8;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylenex.offline8.databinding.ActivityMainBinding;
import com.sylenex.offline8.databinding.CusBinding;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {
    ActivityMainBinding binding;
    Adapter adapter;
    Dialog dialog;
    /**
     * A single background thread that runs the back-press reset tasks; it is cancelled in
     * onDestroy.
     */
    private final Timer backPressTimer = new Timer();
    /**
     * Presses since the last reset; it changes only on the main thread, because the reset goes
     * through runOnUiThread.
     */
    private int backPresses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme chosen in the theme menu, applied before the layout is inflated.
        AppCompatDelegate.setDefaultNightMode(getSharedPreferences("Data", MODE_PRIVATE)
                .getInt("Data", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM));
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        MobileAds.initialize(this);

        // Preloads the shared interstitial so that a later AdMob.Ads call has one ready.
        AdMob.InterstitialLoad(this);

        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float widthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        // The same pixel-to-dp width conversion as AdMob.BannerAds; this banner and its fallback
        // repeat that method's steps with this activity's container.
        int adWidth = (int) (widthPixels / density);

        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        binding.bannerContainer.addView(adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Clears the Google view before the Facebook banner is added in its place.
                binding.bannerContainer.removeAllViews();

                com.facebook.ads.AdView adView = new com.facebook.ads.AdView(MainActivity.this, getString(R.string.banner_fb_unit_id),
                        com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                binding.bannerContainer.addView(adView);
                adView.loadAd();

                super.onAdFailedToLoad(loadAdError);
            }
        });

        adapter = new Adapter(this, new Adapter.Codes() {
            @Override
            public void Bind(Item item, int pos, Adapter.ViewHolder holder) {
                // This screen shows only the title n; the text m is passed on later from
                // PartsActivity.
                holder.binding.story.setText(item.getN());
            }

            @Override
            public void Create(CusBinding binding) {
                binding.left.setImageResource(R.drawable.ic_baseline_blur_circular_24);
                binding.right.setImageResource(R.drawable.ic_baseline_blur_circular_24);

                // Set once per holder, the listener reads the row's title at click time, so after
                // the holder is rebound it sends the title now shown. PartsActivity uses that
                // title to find its asset and its read marks.
                binding.bg.setOnClickListener(v -> startActivity(new Intent(getBaseContext(), PartsActivity.class)
                        .putExtra("parts", binding.story.getText().toString())));
            }
        });

        initializeLogic();
    }

    /**
     * Parses the stories asset as a JSON array of Item. Any exception, such as a missing asset or
     * bad JSON, is swallowed before setAdapter runs, which leaves the list with no rows.
     */
    private void initializeLogic() {
        try {
            adapter.list = new Gson().fromJson(Utils.copyFromInputStream(getAssets().open("stories")), new TypeToken<ArrayList<Item>>() {
            }.getType());
            binding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
            binding.recyclerview.setAdapter(adapter);
        } catch (Exception ignored) {
        }
        binding.included.toolbarTitle.setText(getString(R.string.toolbar_title));

        // The home screen has nothing to go back to, so the back button is hidden but keeps its
        // space in the toolbar.
        binding.included.back.setVisibility(View.INVISIBLE);
    }


    /**
     * The first press shows a toast and schedules a reset of the count 2000 ms later; a second
     * press before that reset calls finishAffinity, which closes every activity in the task. For
     * example, presses at 0 s and 1.5 s exit, while presses at 0 s and 2.5 s each count as a first
     * press.
     */
    @Override
    public void onBackPressed() {
        backPresses++;
        if (backPresses == 1) {
            TimerTask resetTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(() -> backPresses = 0);
                }
            };
            backPressTimer.schedule(resetTask, 2000);
            Toast.makeText(this, R.string.exit_message, Toast.LENGTH_SHORT).show();
        } else {
            finishAffinity();
        }
    }

    @Override
    protected void onDestroy() {
        // Ends the timer's thread, so that recreated home screens leave none behind.
        backPressTimer.cancel();
        super.onDestroy();
    }

    /**
     * Opens the app menu anchored to the tapped view; onPopupMenuClick handles the item that is
     * chosen.
     */
    public void showPopupMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        MenuInflater popupMenuInflater = popupMenu.getMenuInflater();
        popupMenuInflater.inflate(R.menu.menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(this::onPopupMenuClick);
        popupMenu.show();
    }

    /**
     * Runs the chosen action and returns true for every item, including ids that match no case, so
     * every click counts as handled.
     */
    private boolean onPopupMenuClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.about: {
                showDialog();
                break;
            }
            case R.id.contact: {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(getString(R.string.Email)));
                startActivity(intent);
                break;
            }
            case R.id.privacy: {
                startActivity(new Intent(this, PrivacyActivity.class));
                break;
            }
            case R.id.rate: {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Appends the package name to the rate_link prefix; the share item builds the same
                // link after its message.
                intent.setData(Uri.parse(getString(R.string.rate_link) + getPackageName()));
                startActivity(intent);
                break;
            }
            case R.id.share_app: {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.shareapp_message)
                        + getString(R.string.rate_link) + getPackageName());
                startActivity(intent);
                break;
            }
            case R.id.exit: {
                finishAffinity();
                break;
            }
        }
        return true;
    }

    public void showDialog() {
        // Kept in a field so that the OK listener can dismiss it; each call builds a new dialog.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog);
        // A transparent window background lets only the dialog layout's own drawing show, in place
        // of the window's default background.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.findViewById(R.id.ok).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    public void Theme(View view) {
        PopupMenu popup = new PopupMenu(this, view);
        popup.getMenuInflater().inflate(R.menu.theme, popup.getMenu());
        popup.setOnMenuItemClickListener(this::onThemeMenuClick);
        popup.show();
    }

    /**
     * setDefaultNightMode takes effect at once for running activities, and the saved value is read
     * back in onCreate on the next start.
     */
    private boolean onThemeMenuClick(MenuItem item) {
        SharedPreferences sharedPreferences = getSharedPreferences("Data", MODE_PRIVATE);
        switch (item.getItemId()) {
            case R.id.night: {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                sharedPreferences.edit().putInt("Data", AppCompatDelegate.MODE_NIGHT_YES).apply();
                break;
            }
            case R.id.light: {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                sharedPreferences.edit().putInt("Data", AppCompatDelegate.MODE_NIGHT_NO).apply();
                break;
            }
            case R.id.system: {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                // Removing the key makes onCreate fall back to following the system. A missing key
                // reads as 0 here, while a saved night or light mode reads back nonzero, so remove
                // runs only when a choice was saved.
                if (sharedPreferences.getInt("Data", 0) != 0) {
                    sharedPreferences.edit().remove("Data").apply();
                }
                break;
            }
            default:
                break;
        }
        return true;
    }
}
