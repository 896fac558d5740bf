/*
 * A JsonConfig that can descend into nested objects and read string arrays; each lookup builds a
 * new wrapper or a new list.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A section of the app's config.
 */
public class ConfigSection extends JsonConfig {

    ConfigSection(JSONObject json) {
        super(json);
    }

    public ConfigSection getSection(String name) {
        return JsonUtils.getObject(this, name);
    }

    /** The strings of the named array, in a list that the caller may change; empty when missing. */
    public List<String> getStringList(String name) {
        List<String> result = new ArrayList<>();
        JSONArray array = json.optJSONArray(name);
        // The null check in the loop condition ends the loop at once when the array is missing.
        // optString converts items that aren't strings, so [1, "a"] gives "1" and "a".
        for (int i = 0; array != null && i < array.length(); i++) {
            result.add(array.optString(i));
        }
        return result;
    }
}
