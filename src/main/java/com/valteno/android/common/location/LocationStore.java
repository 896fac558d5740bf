/*
 * Keeps the current location in a singleton that load() replaces with a new store, which a
 * background thread then fills with the JSON fetched from the URL, wrapped in a WDTLocation. The
 * field is volatile so that the main thread sees the value the loader thread writes.
 */
package com.valteno.android.common.location;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import unnamed.HttpUtils;

/**
 * The current location, loaded from the weather server in the background.
 */
public class LocationStore {

    private static LocationStore instance = new LocationStore();

    private volatile WDTLocation currentLocation;

    public static LocationStore getInstance() {
        return instance;
    }

    /** Replaces the store with one that loads the current location from the URL. */
    public static void load(final String url) {
        // The thread writes to the store captured here, so after a later load() an earlier thread
        // fills a store that getInstance() no longer returns.
        final LocationStore store = instance = new LocationStore();
        new Thread() {
            @Override
            public void run() {
                try {
                    store.currentLocation = new WDTLocation(new JSONObject(new String(HttpUtils.request(url, null), "UTF-8")));
                } catch (IOException | JSONException e) {
                    // No answer: the current location stays unknown.
                }
            }
        }.start();
    }

    /** Null until the weather server has answered. */
    public WDTLocation getCurrentLocation() {
        return currentLocation;
    }
}
