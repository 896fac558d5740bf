/*
 * Checks the social weather profile screen: how it is reached from the action bar, what Done and
 * Submit save and return, the terms link, and the appear and leave analytics events. Fields are
 * typed through the profile helper. Saved values are either read back through the activity's
 * static getters or seeded first through PreferenceStore, whose commit makes them visible to the
 * screen.
 */
package com.valteno.android.whitelabel.fragments.social;

import static com.valteno.android.whitelabel.fragments.social.StandIn.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.wlbt.android.hurricane.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Opens the profile with no intent extras and types the given email and name into its fields.
     */
    private WHTSocialWeatherProfileActivity profile(String email, String name) {
        WHTSocialWeatherProfileActivity activity = Robolectric.setupActivity(WHTSocialWeatherProfileActivity.class);
        ((TextView)activity.findViewById(R.id.emailAddressField)).setText(email);
        ((TextView)activity.findViewById(R.id.nameField)).setText(name);
        return activity;
    }

    @Test
    public void actionBarProfileOpensProfile() {
        WHTSocialWeatherActivity activity = Robolectric.setupActivity(WHTSocialWeatherActivity.class);
        // The profile is started for a result, so the test uses getNextStartedActivityForResult
        // rather than getNextStartedActivity.
        shadowOf(activity).clickMenuItem(R.id.actionProfile);
        assertEquals(WHTSocialWeatherProfileActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void doneSavesEmailAndNameAndCancels() {
        WHTSocialWeatherProfileActivity activity = profile("reporter@example.com", "Robin");
        ShadowActivity profile = shadowOf(activity);
        // The menu of a profile opened this way has no Submit item. Done still finishes with
        // RESULT_CANCELED, yet saves both fields.
        assertNull(profile.getOptionsMenu().findItem(R.id.actionSubmit));
        profile.clickMenuItem(R.id.actionDone);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, profile.getResultCode());
        assertEquals("reporter@example.com", WHTSocialWeatherProfileActivity.getSavedEmail());
        assertEquals("Robin", WHTSocialWeatherProfileActivity.getSavedName());
    }

    @Test
    public void submitReturnsTheEmailOnlyWhenOneIsTyped() {
        // The seeded values are then overwritten by what is typed, which the assertions check.
        PreferenceStore.putString("old@example.com", "emailAddress");
        PreferenceStore.putString("Robin", "name");
        PreferenceStore.commit();
        ShadowActivity profile = shadowOf(profile("new@example.com", ""));
        profile.clickMenuItem(R.id.actionSubmit);
        assertEquals(Activity.RESULT_OK, profile.getResultCode());
        assertEquals("new@example.com", profile.getResultIntent().getStringExtra("emailAddress"));
        // The typed empty name keeps name out of the result even though one was stored.
        assertFalse(profile.getResultIntent().hasExtra("name"));
        assertEquals("new@example.com", WHTSocialWeatherProfileActivity.getSavedEmail());

        // An empty email cancels the result with no extras, whatever name is typed.
        profile = shadowOf(profile("", "Robin"));
        profile.clickMenuItem(R.id.actionSubmit);
        assertEquals(Activity.RESULT_CANCELED, profile.getResultCode());
        assertNull(profile.getResultIntent().getExtras());
    }

    @Test
    public void reopeningShowsTheSavedProfileAndSubmitReturnsIt() {
        PreferenceStore.putString("old@example.com", "emailAddress");
        PreferenceStore.putString("Robin", "name");
        PreferenceStore.commit();
        // There is no typing here: the fields start from the stored values, and Submit returns
        // both.
        ShadowActivity profile = shadowOf(Robolectric.setupActivity(WHTSocialWeatherProfileActivity.class));
        profile.clickMenuItem(R.id.actionSubmit);
        assertEquals(Activity.RESULT_OK, profile.getResultCode());
        assertEquals("old@example.com", profile.getResultIntent().getStringExtra("emailAddress"));
        assertEquals("Robin", profile.getResultIntent().getStringExtra("name"));
    }

    @Test
    public void termsButtonOpensTheTermsText() throws Exception {
        WHTSocialWeatherProfileActivity profile = profile("", "");
        profile.findViewById(R.id.buttonTerms).performClick();
        Intent terms = shadowOf(profile).getNextStartedActivity();
        WHTTermsConditionsActivity activity = Robolectric.buildActivity(WHTTermsConditionsActivity.class, terms).setup().get();
        // The screen must show the asset file's text exactly, read relative to the project's
        // working directory.
        assertEquals(Files.readString(Path.of("src/main/assets/text/terms.txt")), text(activity.getWindow().getDecorView(), R.id.textView));
    }

    @Test
    public void appearOnEachResumeAndLeaveOnlyWhenTheAppIsLeft() {
        ActivityController<WHTSocialWeatherActivity> socialWeather = Robolectric.buildActivity(WHTSocialWeatherActivity.class).setup();
        // The pause and resume give the social weather screen a second resume before the profile
        // opens.
        socialWeather.pause().resume();
        ((WHTSocialWeatherFragment)socialWeather.get().getSupportFragmentManager()
                .findFragmentById(R.id.socialWeatherFragment)).openProfile();
        ActivityController<WHTSocialWeatherProfileActivity> profile = Robolectric.buildActivity(WHTSocialWeatherProfileActivity.class).setup();
        socialWeather.pause().stop();
        profile.pause().stop();
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("AnalyticsTracker");
        // Exactly three events are expected, the second an appear and the third a leave, after two
        // resumes, the profile opening and both screens stopping.
        assertEquals(3, events.size());
        assertEquals("appear", events.get(1).msg);
        assertEquals("leave", events.get(2).msg);
    }
}
