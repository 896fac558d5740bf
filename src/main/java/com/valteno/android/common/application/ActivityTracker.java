/*
 * Counts started screens in the shared application object and logs a "leave" analytics event when
 * that count falls to zero while leavingApp is set. Each screen calls onActivityStarted from
 * onStart and onActivityStopped from onStop, so the calls must stay paired.
 */
package com.valteno.android.common.application;

import android.app.Activity;

import unnamed.AnalyticsTracker;

/**
 * Counts the app's shown screens and tracks "leave" when the last one is hidden while the app is
 * leaving, not when one of its screens opens another.
 */
public class ActivityTracker {

    public void onActivityStarted(Activity activity) {
        WDTBaseApplication application = WDTBaseApplication.getInstance();
        application.shownScreens++;
        application.leavingApp = true;
    }

    public void onActivityStopped(Activity activity) {
        WDTBaseApplication application = WDTBaseApplication.getInstance();
        // The count is decremented before it is tested, so with one screen left it goes from 1 to
        // 0 here, and only then is leavingApp checked.
        if (--application.shownScreens == 0 && application.leavingApp) {
            AnalyticsTracker.getInstance().trackEvent("leave");
        }
    }
}
