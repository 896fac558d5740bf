/*
 * Each instance fetches the config's "station" section once, when constructed, and every getter
 * reads one key from it through JsonUtils. getInstance builds a new instance per call, so each
 * caller sees the config as it is at that moment.
 */
package unnamed;

import com.valteno.android.common.application.WDTBaseApplication;

/**
 * The "station" section of the app's config.
 */
public class StationInfo {

    private final ConfigSection station = WDTBaseApplication.getInstance().getConfig().getSection("station");

    public static StationInfo getInstance() {
        return new StationInfo();
    }

    public String getName() {
        return JsonUtils.getString(station, "name");
    }

    public String getUrl() {
        return JsonUtils.getString(station, "url");
    }

    public String getLogoUrl() {
        return JsonUtils.getString(station, "logoUrl");
    }

    public String getBrandingImageUrl() {
        return JsonUtils.getString(station, "brandingImageUrl");
    }
}
