/*
 * Binds the reading screen: a banner frame, the shared toolbar and the TextView that TextActivity
 * fills with a part's text. The references are fixed at construction and never looked up again.
 */
package com.sylenex.offline8.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylenex.offline8.R;

/** View binding of res/layout/activity_text.xml, as the view-binding generator makes it. */
public final class ActivityTextBinding {
    private final LinearLayout rootView;
    public final FrameLayout bannerContainer;
    public final ToolbarBinding included;
    public final TextView text;

    private ActivityTextBinding(LinearLayout rootView) {
        this.rootView = rootView;
        bannerContainer = rootView.findViewById(R.id.bannerContainer);
        // ToolbarBinding.bind casts the included view, so the include with id included must have a
        // LinearLayout root.
        included = ToolbarBinding.bind(rootView.findViewById(R.id.included));
        text = rootView.findViewById(R.id.text);
    }

    public static ActivityTextBinding inflate(LayoutInflater inflater) {
        // A null parent means the root's layout parameters are applied only when the activity sets
        // it as content.
        return new ActivityTextBinding((LinearLayout) inflater.inflate(R.layout.activity_text, null, false));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
