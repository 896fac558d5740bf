/*
 * Collects a postcard's values in one insertion-ordered map that each setter writes and each
 * getter reads. The no-argument constructor seeds the station logo and branding URLs from the
 * current station config. The JsonConfig constructor instead copies every top-level key of that
 * config's JSON and adds no URLs. getMetadata exposes the map itself, which PostcardRenderer reads
 * to draw the texts, and toString serializes it as one JSON object.
 */
package unnamed;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A weather report's postcard: its fields, and the station's logo and branding image URLs.
 * toString() is its JSON.
 */
public class Postcard {

    private final Map<String, Object> fields = new LinkedHashMap<>();

    public Postcard() {
        StationInfo station = StationInfo.getInstance();
        fields.put("stationLogoURL", station.getLogoUrl());
        fields.put("brandingImageURL", station.getBrandingImageUrl());
    }

    public Postcard(JsonConfig config) {
        for (Iterator<String> names = config.json.keys(); names.hasNext(); ) {
            String name = names.next();
            // Values go in as opt returns them, so nested objects and arrays stay JSONObject and
            // JSONArray.
            fields.put(name, config.json.opt(name));
        }
    }

    public void setLocationName(String locationName) {
        fields.put("locationName", locationName);
    }

    public void setLocationCode(String locationCode) {
        fields.put("locationCode", locationCode);
    }

    public void setTemperature(int temperature) {
        fields.put("temperature", temperature);
    }

    public void setWeatherLabel(String weatherLabel) {
        fields.put("weatherLabel", weatherLabel);
    }

    public void setWeatherDetail(String weatherDetail) {
        fields.put("weatherDetail", weatherDetail);
    }

    public void setCaption(String caption) {
        fields.put("caption", caption);
    }

    public void setUserLocation(String userLocation) {
        fields.put("userLocation", userLocation);
    }

    public String getWeatherLabel() {
        return (String)fields.get("weatherLabel");
    }

    public String getWeatherDetail() {
        return (String)fields.get("weatherDetail");
    }

    /** The caption, or "" when there is none. */
    public String getTitle() {
        Object caption = fields.get("caption");
        return caption == null ? "" : caption.toString();
    }

    public Map<String, Object> getMetadata() {
        // This is the live map, not a copy: writing into it changes the postcard and its JSON.
        return fields;
    }

    @Override
    public String toString() {
        return new JSONObject(fields).toString();
    }
}
