/*
 * Hosts the social weather screen, whose layout holds the WHTSocialWeatherFragment. It logs an
 * "appear" event each time it resumes and reports start and stop to an ActivityTracker. It turns
 * the action bar's Up item into finish() and its profile item into a call to the fragment's
 * openProfile.
 */
package com.valteno.android.whitelabel.fragments.social;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.valteno.android.common.application.ActivityTracker;
import com.wlbt.android.hurricane.R;

import unnamed.AnalyticsTracker;
import unnamed.FragmentUtils;

/**
 * Main activity for the social weather feature.
 */
public class WHTSocialWeatherActivity extends ActionBarActivity {

    private ActivityTracker lifecycleHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_socialweather);

        lifecycleHelper = new ActivityTracker();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the profile or preview screens, so each
        // return counts as another appearance.
        AnalyticsTracker.getInstance().trackEvent("appear");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getMenuInflater().inflate(R.menu.actionbar_socialweather, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            case R.id.actionProfile:
                openProfile();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void openProfile() {
        Fragment fragment = FragmentUtils.findById(this, R.id.socialWeatherFragment);
        // The fragment is found by its layout id; if none is found the profile action does
        // nothing.
        if (fragment != null) {
            ((WHTSocialWeatherFragment)fragment).openProfile();
        }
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
