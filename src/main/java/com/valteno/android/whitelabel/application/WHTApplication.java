/*
 * Extends the base application to start loading the location in the background from the config's
 * weatherServer URL, and lets callers set leavingApp.
 */
package com.valteno.android.whitelabel.application;

import com.valteno.android.common.application.WDTBaseApplication;
import com.valteno.android.common.location.LocationStore;

import unnamed.JsonUtils;

/**
 * The app: starts loading the current location from the weather server.
 */
public class WHTApplication extends WDTBaseApplication {

    @Override
    public void onCreate() {
        // super.onCreate must run first, because getConfig() is null until it has parsed the
        // config.
        super.onCreate();
        LocationStore.load(JsonUtils.getString(getConfig(), "weatherServer"));
    }

    public void setLeavingApp(boolean leavingApp) {
        this.leavingApp = leavingApp;
    }
}
