/*
 * Reads each field from the server's JSON object when its getter is called; the getters return
 * null when a key is absent.
 */
package com.valteno.android.common.location;

import org.json.JSONObject;

/**
 * A location as the weather server gives it, with its weather data.
 */
public class WDTLocation {

    private final JSONObject json;

    public WDTLocation(JSONObject json) {
        this.json = json;
    }

    public String getLocationName() {
        // Passing null as the fallback makes a missing key give null.
        return json.optString("locationName", null);
    }

    public String getLocationCode() {
        return json.optString("locationCode", null);
    }

    public WeatherData getWeatherData() {
        return new WeatherData();
    }

    /**
     * This is an inner class, so each instance reads the JSON of the WDTLocation that created it.
     */
    public class WeatherData {

        /** The current conditions (label, temperature); null when the server gave none. */
        public JSONObject getConditions() {
            return json.optJSONObject("conditions");
        }
    }
}
