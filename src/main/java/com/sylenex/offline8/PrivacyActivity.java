/*
 * Shows the privacy page bundled in the app's assets in a WebView, under a toolbar that offers
 * only a back button and a fixed title.
 */
package com.sylenex.offline8;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.sylenex.offline8.databinding.ActivityPrivacyBinding;

public class PrivacyActivity extends AppCompatActivity {
	
	ActivityPrivacyBinding binding;
	public String fileName = "privacy.html";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityPrivacyBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		
		binding.privacy.getSettings().setJavaScriptEnabled(true);
		binding.privacy.loadUrl("file:///android_asset/" + fileName);
		binding.toolbarPrivacy.back.setOnClickListener(v -> onBackPressed());
		binding.toolbarPrivacy.theme.setVisibility(View.INVISIBLE);
		binding.toolbarPrivacy.popUpMenu.setVisibility(View.GONE);
		binding.toolbarPrivacy.toolbarTitle.setText("سياسة الخصوصية");
		// TextView.setTextSize with a single argument takes its value in sp.
		binding.toolbarPrivacy.toolbarTitle.setTextSize(20);
	}
}
