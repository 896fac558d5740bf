/*
 * Shows the terms text loaded from a bundled asset file in a scrollable TextView, with Up enabled
 * in the action bar. It reports start and stop to an ActivityTracker.
 */
package com.valteno.android.whitelabel.fragments.social;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.valteno.android.common.application.ActivityTracker;
import com.wlbt.android.hurricane.R;

import unnamed.AssetTextLoader;

public class WHTTermsConditionsActivity extends ActionBarActivity {

    private ActivityTracker lifecycleHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_termsconditions);

        lifecycleHelper = new ActivityTracker();

        enableHomeUp();
        loadTerms();
    }

    private void enableHomeUp() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void loadTerms() {
        TextView textView = (TextView)findViewById(R.id.textView);
        final String termsPath = "text/terms.txt";
        AssetTextLoader.load(termsPath, textView);
        // Lets the TextView scroll its own text, since the layout is not known to wrap it in a
        // ScrollView.
        textView.setMovementMethod(new ScrollingMovementMethod());
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleHelper.onActivityStarted(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        lifecycleHelper.onActivityStopped(this);
    }
}
