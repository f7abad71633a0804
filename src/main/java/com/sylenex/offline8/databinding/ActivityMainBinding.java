/*
 * Holds typed references to the home screen's views, looked up once when the layout is inflated:
 * the banner frame, the shared toolbar and the story list. Screens keep the binding and call
 * getRoot for setContentView.
 */
package com.sylenex.offline8.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.sylenex.offline8.R;

/** View binding of res/layout/activity_main.xml, as the view-binding generator makes it. */
public final class ActivityMainBinding {
    private final LinearLayout rootView;
    public final FrameLayout bannerContainer;
    public final ToolbarBinding included;
    public final RecyclerView recyclerview;

    private ActivityMainBinding(LinearLayout rootView) {
        this.rootView = rootView;
        bannerContainer = rootView.findViewById(R.id.bannerContainer);
        // The view with id included goes to ToolbarBinding.bind, which casts it to LinearLayout,
        // so that include must keep a LinearLayout root.
        included = ToolbarBinding.bind(rootView.findViewById(R.id.included));
        recyclerview = rootView.findViewById(R.id.recyclerview);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root stays detached until the
        // caller passes it to setContentView.
        return new ActivityMainBinding((LinearLayout) inflater.inflate(R.layout.activity_main, null, false));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
