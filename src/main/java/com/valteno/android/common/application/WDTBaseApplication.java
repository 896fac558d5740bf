/*
 * Holds the application object in a static field and parses config.json from assets once, at
 * creation. Other classes reach the config and resources through getInstance(), which returns null
 * until onCreate has run.
 */
package com.valteno.android.common.application;

import android.app.Application;

import unnamed.AssetTextLoader;
import unnamed.ConfigSection;
import unnamed.JsonUtils;

/**
 * The running application, with the app's config read once from assets/config.json.
 */
public class WDTBaseApplication extends Application {

    private static WDTBaseApplication instance;

    private ConfigSection config;

    /** The app's screens that are shown now, counted by ActivityTracker. */
    int shownScreens;

    /** False while one of the app's screens opens another. */
    protected boolean leavingApp = true;

    public static WDTBaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set before the config is read, because AssetTextLoader.read finds the assets
        // through getInstance().
        instance = this;
        config = JsonUtils.parse(AssetTextLoader.read("config.json"));
    }

    public ConfigSection getConfig() {
        return config;
    }
}
