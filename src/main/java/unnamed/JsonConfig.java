/*
 * Wraps a JSONObject in a package-private field that JsonUtils and ConfigSection read directly.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A JSON object; toString() is its JSON.
 */
public class JsonConfig {

    final JSONObject json;

    JsonConfig(JSONObject json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
