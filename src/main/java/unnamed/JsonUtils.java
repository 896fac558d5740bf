/*
 * Null-tolerant lookups over a JsonConfig, so a chain such as getObject(getObject(c, "a"), "b")
 * returns null at the first gap instead of throwing.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Each method returns null for a missing or unparsable value, and when the config is null.
 */
public class JsonUtils {

    public static ConfigSection parse(String json) {
        try {
            return new ConfigSection(new JSONObject(json));
        } catch (Exception e) {
            return null;
        }
    }

    public static ConfigSection getObject(JsonConfig config, String name) {
        JSONObject object = config == null ? null : config.json.optJSONObject(name);
        return object == null ? null : new ConfigSection(object);
    }

    public static String getString(JsonConfig config, String name) {
        return config == null ? null : config.json.optString(name, null);
    }
}
