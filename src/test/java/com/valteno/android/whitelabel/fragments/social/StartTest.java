/*
 * Checks what the social weather screen shows with and without a loaded location, and that the
 * main screen's header bar leads to the profile. Only the tests that call StandIn.start run a
 * server, so stopStandIn skips the stop when none was started.
 */
package com.valteno.android.whitelabel.fragments.social;

import static com.valteno.android.whitelabel.fragments.social.StandIn.string;
import static com.valteno.android.whitelabel.fragments.social.StandIn.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.valteno.android.whitelabel.WHTMainActivity;
import com.wlbt.android.hurricane.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private HttpServer server;

    @After
    public void stopStandIn() {
        if (server != null) {
            server.stop(0);
        }
    }

    private View socialWeather() {
        // The activity's content root, so the tabs, submit button and prompt are all found from
        // one view.
        return Robolectric.setupActivity(WHTSocialWeatherActivity.class).findViewById(android.R.id.content);
    }

    @Test
    public void socialWeatherShowsTabsAndSubmitForLocationWithConditions() throws Exception {
        server = StandIn.start(data.getRoot(), null);
        View screen = socialWeather();
        // Conditions from the stub location give three tabs plus a submit button.
        assertEquals(3, ((FragmentTabHost)screen.findViewById(android.R.id.tabhost)).getTabWidget().getTabCount());
        assertNotNull(screen.findViewById(R.id.buttonSubmit));
    }

    @Test
    public void socialWeatherPromptsWithoutLocationOrConditions() throws Exception {
        // Before any server start there is no current location. After one serving a location with
        // only a name, the prompt changes to the missing-conditions text.
        assertEquals(string(R.string.errPostcardNoCurrentLocation), text(socialWeather(), R.id.prompt));
        server = StandIn.start(data.getRoot(), "{\"locationName\": \"Jackson, MS\"}");
        assertEquals(string(R.string.errPostcardNoCurrentConditions), text(socialWeather(), R.id.prompt));
    }

    @Test
    public void mainScreenHeaderBarProfileButtonOpensProfile() {
        WHTMainActivity activity = Robolectric.setupActivity(WHTMainActivity.class);
        // The header bar's first child is the title text, and its second child holds the profile
        // button.
        ViewGroup headerBar = activity.getHeaderBar();
        assertEquals("Report Weather", ((TextView)headerBar.getChildAt(0)).getText().toString());
        TextView profileButton = (TextView)((ViewGroup)headerBar.getChildAt(1)).getChildAt(0);
        assertEquals("Profile", profileButton.getText().toString());
        // Tapping it starts the profile with a plain start, not for a result as from the action
        // bar.
        profileButton.performClick();
        assertEquals(WHTSocialWeatherProfileActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
