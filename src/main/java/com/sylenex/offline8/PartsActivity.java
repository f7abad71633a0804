/*
 * Lists the parts of one story, named by the parts extra, and opens TextActivity with a part's
 * title and text when that part is tapped. The parts come from a JSON asset found by the hash of
 * the story name. The titles of opened parts are kept per story in preferences, so a row shows an
 * eye mark once its part has been read. The banner setup repeats the home screen's, with the same
 * Facebook fallback.
 */
package com.sylenex.offline8;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylenex.offline8.databinding.ActivityPartsBinding;
import com.sylenex.offline8.databinding.CusBinding;

import java.util.ArrayList;

public class PartsActivity extends AppCompatActivity {
    ActivityPartsBinding binding;
    private String name;
    private SharedPreferences prefs;
    Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPartsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        MobileAds.initialize(this);

        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float widthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        int adWidth = (int) (widthPixels / density);

        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        binding.bannerContainer.addView(adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                binding.bannerContainer.removeAllViews();

                com.facebook.ads.AdView adView = new com.facebook.ads.AdView(PartsActivity.this, getString(R.string.banner_fb_unit_id),
                        com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                binding.bannerContainer.addView(adView);
                adView.loadAd();

                super.onAdFailedToLoad(loadAdError);
            }
        });

        // In "f", each key is a story name and its value joins the titles of opened parts, each
        // ended by a line break.
        prefs = getSharedPreferences("f", MODE_PRIVATE);
        // The story title sent by MainActivity; it names both the asset file and the preferences
        // key. Without the extra it is null, the hash call in initializeLogic throws into its
        // catch, and the list stays empty.
        name = getIntent().getStringExtra("parts");
        adapter = new Adapter(this, new Adapter.Codes() {
            @Override
            public void Create(CusBinding binding) {

            }

            @Override
            public void Bind(Item item, int pos, Adapter.ViewHolder holder) {
                holder.binding.story.setText(item.getN());
                holder.binding.right.setImageResource(R.drawable.ic_baseline_remove_red_eye_24);
                // The branch below then sets the icon to VISIBLE or INVISIBLE, so a recycled row
                // never keeps the previous item's mark, and the icon keeps its space either way.
                holder.binding.right.setVisibility(View.GONE);

                // The read mark matches whole titles between line breaks in the joined titles.
                if (("\n" + prefs.getString(name, "")).contains("\n" + holder.binding.story.getText().toString() + "\n")) {
                    holder.binding.right.setVisibility(View.VISIBLE);
                } else {
                    holder.binding.right.setVisibility(View.INVISIBLE);
                }

                // Opening a part marks its row at once without waiting for a rebind, and records
                // the title so that later binds show the mark.
                holder.binding.bg.setOnClickListener(v -> {
                    startActivity(new Intent(getBaseContext(), TextActivity.class)
                            .putExtra("partnum", item.getN())
                            .putExtra("text", item.getM())
                            .putExtra("name", name));
                    holder.binding.right.setVisibility(View.VISIBLE);
                    // This whole-title test keeps a title from being appended twice. For example,
                    // with Part 10 followed by a line break stored, the test for Part 1 searches
                    // for a line break, Part 1 and a line break, finds no match, and Part 1 is
                    // appended.
                    if (!("\n" + prefs.getString(name, "")).contains("\n" + holder.binding.story.getText().toString() + "\n")) {
                        prefs.edit().putString(name, prefs.getString(name, "").concat(holder.binding.story.getText().toString() + "\n")).apply();
                    }
                });
            }
        });

        initializeLogic();
    }

    private void initializeLogic() {
        try {
            // Asset names are the decimal String.hashCode of the story title, which Java computes
            // from the characters alone, so a given title always maps to the same file; a negative
            // hash gives a name with a leading minus sign.
            adapter.list = new Gson().fromJson(Utils.copyFromInputStream(getAssets().open("code/" + name.hashCode())), new TypeToken<ArrayList<Item>>() {
            }.getType());
            binding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
            binding.recyclerview.setAdapter(adapter);
        } catch (Exception ignored) {
        }
        binding.included.toolbarTitle.setText(name);
        // The menu button is hidden but keeps its place, the theme button is removed from the
        // layout, and the back button acts like the system back key.
        binding.included.popUpMenu.setVisibility(View.INVISIBLE);
        binding.included.theme.setVisibility(View.GONE);
        binding.included.back.setOnClickListener(v -> onBackPressed());
    }
}
