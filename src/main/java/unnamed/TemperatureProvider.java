/*
 * Both methods look up the current location's conditions on every call. getLabel checks for them
 * first, but getValue doesn't, so call it only when conditions exist. optInt turns a missing
 * temperature into 0, which is labelled "0°".
 */
package unnamed;

import com.valteno.android.common.location.LocationStore;
import com.valteno.android.common.location.WDTLocation;

import org.json.JSONObject;

/**
 * The temperature of the current location's conditions.
 */
public class TemperatureProvider {

    private static JSONObject conditions() {
        WDTLocation location = LocationStore.getInstance().getCurrentLocation();
        return location == null ? null : location.getWeatherData().getConditions();
    }

    /** The temperature with its degree sign, such as "72°"; null without conditions. */
    public static String getLabel() {
        return conditions() == null ? null : getValue() + "°";
    }

    public static int getValue() {
        return conditions().optInt("temperature");
    }
}
