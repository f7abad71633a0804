/*
 * Builds the reading screen for one part from its launch intent. The layout is inflated through
 * ActivityTextBinding and the ads are started, then the "partnum" extra fills the toolbar title
 * and the "text" extra fills the body.
 */
package com.sylenex.offline8;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.sylenex.offline8.databinding.ActivityTextBinding;

/**
 * Shows one part of a story: its title in the toolbar and its text.
 */
public class TextActivity extends AppCompatActivity {
    /**
     * Package-private so tests in this package, such as StoryTest, can read its views directly.
     */
    ActivityTextBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTextBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        AdMob.BannerAds(binding.bannerContainer, this);
        AdMob.Ads(this);

        binding.included.toolbarTitle.setText(getIntent().getStringExtra("partnum"));
        binding.text.setText(getIntent().getStringExtra("text"));
        // INVISIBLE keeps the menu button's space in the toolbar, while GONE takes the theme
        // button out of the layout entirely.
        binding.included.popUpMenu.setVisibility(View.INVISIBLE);
        binding.included.theme.setVisibility(View.GONE);
        binding.included.back.setOnClickListener(v -> onBackPressed());
    }
}
