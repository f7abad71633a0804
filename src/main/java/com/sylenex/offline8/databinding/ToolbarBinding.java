/*
 * Wraps a toolbar view that another binding has already found, giving screens its back button,
 * title and the theme and menu buttons to show, hide or wire. It inflates nothing itself.
 */
package com.sylenex.offline8.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylenex.offline8.R;

/** View binding of res/layout/toolbar.xml, as the view-binding generator makes it. */
public final class ToolbarBinding {
    private final LinearLayout rootView;
    public final Button back;
    public final TextView toolbarTitle;
    public final Button theme;
    public final Button popUpMenu;

    private ToolbarBinding(LinearLayout rootView) {
        this.rootView = rootView;
        back = rootView.findViewById(R.id.back);
        toolbarTitle = rootView.findViewById(R.id.toolbarTitle);
        theme = rootView.findViewById(R.id.theme);
        popUpMenu = rootView.findViewById(R.id.popUpMenu);
    }

    public static ToolbarBinding bind(View rootView) {
        // The argument is only cast: a view that is not a LinearLayout throws ClassCastException,
        // and a null view makes the constructor throw NullPointerException at its first
        // findViewById.
        return new ToolbarBinding((LinearLayout) rootView);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
