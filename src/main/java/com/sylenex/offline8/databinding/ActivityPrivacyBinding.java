/*
 * Exposes the privacy screen's WebView and its toolbar, looked up once from the inflated layout.
 * Unlike the other screens, its toolbar binding is named toolbarPrivacy and its include has that
 * id.
 */
package com.sylenex.offline8.databinding;

import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.sylenex.offline8.R;

/** View binding of res/layout/activity_privacy.xml, as the view-binding generator makes it. */
public final class ActivityPrivacyBinding {
    private final LinearLayout rootView;
    public final WebView privacy;
    public final ToolbarBinding toolbarPrivacy;

    private ActivityPrivacyBinding(LinearLayout rootView) {
        this.rootView = rootView;
        privacy = rootView.findViewById(R.id.privacy);
        // The WebView that MenuTest checks for the loaded asset URL is the privacy field above;
        // the toolbar is bound separately through ToolbarBinding.
        toolbarPrivacy = ToolbarBinding.bind(rootView.findViewById(R.id.toolbarPrivacy));
    }

    public static ActivityPrivacyBinding inflate(LayoutInflater inflater) {
        return new ActivityPrivacyBinding((LinearLayout) inflater.inflate(R.layout.activity_privacy, null, false));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
