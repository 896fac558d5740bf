/*
 * A horizontal bar built in code: a title that takes all the spare width, followed by a nested
 * layout of accessory views that can be added and cleared without touching the title.
 */
package com.valteno.android.whitelabel.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The main screen's header bar: a title, then accessory views such as buttons.
 */
public class WHTHeaderBar extends LinearLayout {

    private final TextView title;
    private final LinearLayout accessoryViews;

    public WHTHeaderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = new TextView(context);
        // A width of 0 with weight 1 lets the title fill whatever space the accessories leave,
        // which pushes them to the trailing edge.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        accessoryViews = new LinearLayout(context);
        addView(accessoryViews);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void addAccessoryView(View view) {
        accessoryViews.addView(view);
    }

    public void clearAccessoryViews() {
        accessoryViews.removeAllViews();
    }
}
