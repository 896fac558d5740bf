/*
 * Subclasses name their screen, and onCreate looks up that section of the app config; the media
 * and analytics getters read the app config again on each call.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valteno.android.common.application.WDTBaseApplication;

/**
 * A fragment whose config is the section of the app's config named by getScreenName().
 */
public abstract class ConfigFragment extends Fragment {

    protected ConfigSection config;

    public abstract String getScreenName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // config stays null until onCreate has run, and it is also null when the app config has no
        // section of that name.
        config = WDTBaseApplication.getInstance().getConfig().getSection(getScreenName());
    }

    public JsonConfig getMediaConfig() {
        return WDTBaseApplication.getInstance().getConfig().getSection("media");
    }

    public JsonConfig getAnalyticsConfig() {
        return JsonUtils.getObject(getMediaConfig(), "analytics");
    }
}
