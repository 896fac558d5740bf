/*
 * Shows the main layout and reports its own start and stop to an ActivityTracker, so the app-wide
 * screen count includes this screen.
 */
package com.valteno.android.whitelabel;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.valteno.android.common.application.ActivityTracker;
import com.valteno.android.whitelabel.gui.WHTHeaderBar;
import com.wlbt.android.hurricane.R;

/**
 * The app's main screen: the social weather fragment under the header bar.
 */
public class WHTMainActivity extends ActionBarActivity {

    private final ActivityTracker lifecycleHelper = new ActivityTracker();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public WHTHeaderBar getHeaderBar() {
        // The bar is looked up on each call, so this returns null before setContentView has run or
        // when the layout has no headerBar view.
        return (WHTHeaderBar)findViewById(R.id.headerBar);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The tracker is called after super.onStart, and onStop mirrors this after super.onStop,
        // which keeps the count balanced.
        lifecycleHelper.onActivityStarted(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        lifecycleHelper.onActivityStopped(this);
    }
}
