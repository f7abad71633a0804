/*
 * Binds one list row: its root and the left and right images around the story title. StoryTest
 * reads the right image as the marker for a part that has been opened.
 */
package com.sylenex.offline8.databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylenex.offline8.R;

/** View binding of res/layout/cus.xml, as the view-binding generator makes it. */
public final class CusBinding {
    private final LinearLayout rootView;
    public final LinearLayout bg;
    public final ImageView left;
    public final ImageView right;
    public final TextView story;

    private CusBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // bg is the same object as the root rather than a child, so styling bg changes the whole
        // row.
        bg = rootView;
        left = rootView.findViewById(R.id.left);
        right = rootView.findViewById(R.id.right);
        story = rootView.findViewById(R.id.story);
    }

    public static CusBinding inflate(LayoutInflater inflater) {
        // Each call inflates a new row, detached, so a list adapter can create one per row and
        // attach it itself.
        return new CusBinding((LinearLayout) inflater.inflate(R.layout.cus, null, false));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
