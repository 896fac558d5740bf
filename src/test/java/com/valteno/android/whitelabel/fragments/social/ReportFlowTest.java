/*
 * Walks the report screen's weather, photo and temperature tabs through WHTSocialWeatherFragment,
 * then submits to the server from StandIn and inspects what it stored. Each test starts a fresh
 * server on its own folder and opens the activity. Helpers tap a condition row, set the caption
 * spinner and location, press Next, and submit while waiting for the upload to end. The assertions
 * cover tab enabling and labels, fragment status, the submit button, the uploaded photo and
 * fields, and the preview intent that follows.
 */
package com.valteno.android.whitelabel.fragments.social;

import static com.valteno.android.whitelabel.fragments.social.StandIn.string;
import static com.valteno.android.whitelabel.fragments.social.StandIn.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.valteno.android.common.dates.WDTDate;
import com.wlbt.android.hurricane.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;

import unnamed.JsonConfig;
import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class ReportFlowTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private HttpServer server;
    private WHTSocialWeatherActivity activity;
    private WHTSocialWeatherFragment fragment;
    private FragmentTabHost tabHost;

    @Before
    public void openReport() throws Exception {
        server = StandIn.start(data.getRoot(), null);
        activity = Robolectric.setupActivity(WHTSocialWeatherActivity.class);
        fragment = (WHTSocialWeatherFragment)activity.getSupportFragmentManager().findFragmentById(R.id.socialWeatherFragment);
        tabHost = (FragmentTabHost)activity.findViewById(android.R.id.tabhost);
    }

    @After
    public void stopStandIn() {
        server.stop(0);
    }

    private View tab(int index) {
        return tabHost.getTabWidget().getChildTabViewAt(index);
    }

    private View tabContent(String tag) {
        // Drains the main looper first so the fragment of a just-selected tab has created its
        // view.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.findTabFragment(tag).getView();
    }

    private void chooseCondition(int index) {
        ((ViewGroup)tabContent("weather").findViewById(R.id.conditionList)).getChildAt(index).performClick();
    }

    /**
     * The caption is a spinner index: 0 gives no title, 1 gives "What a day!" and 2 gives "Look at
     * this sky", as the tests below assert.
     */
    private void pressNext(int caption, String userLocation) {
        View photoTab = tabContent("photo");
        ((Spinner)photoTab.findViewById(R.id.captionSpinner)).setSelection(caption);
        ((TextView)photoTab.findViewById(R.id.userLocationField)).setText(userLocation);
        photoTab.findViewById(R.id.buttonNext).performClick();
    }

    private void submit() throws Exception {
        fragment.submitButton.performClick();
        // The label switches to the uploading text at once, before any upload result arrives; then
        // the looper runs until the fragment clears uploading.
        assertEquals(string(R.string.cjUploadingImage), fragment.submitButton.getText().toString());
        StandIn.await(() -> !fragment.uploading);
    }

    @Test
    public void conditionEnablesTabsAndMovesToPhoto() {
        // The photo tab stays disabled until a condition is chosen; row 2 then labels the first
        // tab "Rain".
        assertFalse(tab(1).isEnabled());
        chooseCondition(2);
        assertEquals("Rain", text(tab(0), R.id.tabLabel));
        assertTrue(tab(1).isEnabled() && tab(2).isEnabled());
        assertEquals("photo", tabHost.getCurrentTabTag());
    }

    @Test
    public void photoCaptionAndLocationThenNextMovesToTemperatureAndEnablesSubmit() {
        chooseCondition(0);
        tabContent("photo").findViewById(R.id.buttonChoosePhoto).performClick();
        Intent picker = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Uri photo = Uri.fromFile(new File(data.getRoot(), "logo.png"));
        // Returns the chosen file as if from the picker; the fragment stores its URI in
        // preferences.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo.toString(), PreferenceStore.getString("socialWeatherphotoUri"));

        pressNext(1, "");
        assertEquals("What a day!", text(tab(1), R.id.tabLabel));
        assertEquals("temperature", tabHost.getCurrentTabTag());
        assertTrue(fragment.submitButton.isEnabled());
        assertEquals(string(R.string.cjSubmitReport), fragment.submitButton.getText().toString());
    }

    @Test
    public void temperatureButtonsChangeTabLabelAndPostcard() {
        chooseCondition(0);
        tabHost.setCurrentTabByTag("temperature");
        View temperatureTab = tabContent("temperature");
        temperatureTab.findViewById(R.id.buttonPlus).performClick();
        temperatureTab.findViewById(R.id.buttonPlus).performClick();
        temperatureTab.findViewById(R.id.buttonMinus).performClick();
        assertEquals("73°", text(tab(2), R.id.temperatureLabel));
        assertEquals(73, fragment.buildPostcard().getMetadata().get("temperature"));
    }

    @Test
    public void submitUploadsPhotoAndFieldsThenLogsAndOpensPreview() throws Exception {
        PreferenceStore.putString("reporter@example.com", "emailAddress");
        // Committed preferences supply the email and photo that the profile and the picker would
        // otherwise set; condition 0 is uploaded as "Sunny".
        PreferenceStore.putString(Uri.fromFile(new File(data.getRoot(), "logo.png")).toString(), "socialWeatherphotoUri");
        PreferenceStore.commit();
        chooseCondition(0);
        pressNext(2, "My backyard");
        submit();

        File upload = new File(data.getRoot(), "uploads/1");
        // The first upload lands in uploads/1, with the photo 640 pixels wide and the fields as
        // key=value lines, the title taken from caption index 2.
        assertEquals(640, BitmapFactory.decodeFile(upload + "/photo.jpg").getWidth());
        String fields = Files.readString(new File(upload, "fields.txt").toPath());
        assertTrue(fields, fields.contains("title=Look at this sky\nemail=reporter@example.com\n")
                && fields.contains("temperature=72\nweatherLabel=Sunny\n") && fields.contains("userLocation=My backyard\n"));
        // Entry 1 of the analytics log is the report event, whose postcard JSON follows "report ".
        assertTrue(ShadowLog.getLogsForTag("AnalyticsTracker").get(1).msg.startsWith("report {"));
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WHTPostcardPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives the same postcard JSON the fragment builds now, and the media
        // config text.
        assertEquals(fragment.buildPostcard().toString(), preview.getStringExtra("postcard"));
        assertEquals(fragment.getMediaConfig().toString(), preview.getStringExtra("mediaConfig"));
    }

    @Test
    public void failedUploadLetsTheUserSubmitTheConditionIconAgain() throws Exception {
        chooseCondition(3);
        // No photo is chosen here, so the upload uses the condition's icon, 48 pixels wide.
        pressNext(0, "");
        // Stopping the server makes the first submit fail; the button must return to the submit
        // text.
        server.stop(0);
        submit();
        assertEquals(string(R.string.cjSubmitReport), fragment.submitButton.getText().toString());

        File second = data.newFolder();
        // A new server on a new folder, so this upload is again numbered 1.
        server = StandIn.start(second, null);
        submit();
        assertEquals(WHTSocialWeatherFragment.Status.SUBMITTED, fragment.status);
        assertEquals(48, BitmapFactory.decodeFile(second + "/uploads/1/photo.jpg").getWidth());
    }

    @Test
    public void choosingNoCaptionAfterACaptionUploadsNone() throws Exception {
        chooseCondition(0);
        pressNext(1, "");
        tabHost.setCurrentTabByTag("photo");
        // Going back and choosing index 0 must clear the earlier caption, leaving title empty.
        pressNext(0, "");
        submit();
        String fields = Files.readString(new File(data.getRoot(), "uploads/1/fields.txt").toPath());
        assertTrue(fields, fields.contains("title=\n"));
    }

    @Test
    public void withoutAnUploadFeedSubmitUploadsNothing() throws Exception {
        Field json = JsonConfig.class.getDeclaredField("json");
        json.setAccessible(true);
        ((JSONObject)json.get(fragment.getMediaConfig())).remove("cellJournalistFeed");
        chooseCondition(0);
        pressNext(0, "");
        fragment.submitButton.performClick();
        assertFalse(fragment.uploading);
        assertEquals(string(R.string.cjSubmitReport), fragment.submitButton.getText().toString());
    }

    @Test
    public void submissionClosesWhenTheDeadlineIsReached() {
        chooseCondition(0);
        pressNext(0, "");
        // The report date is set six minutes ago. After 4 more minutes (10 in all) submit is still
        // enabled; after 1 more (11) it is disabled with the closed text, so the cutoff lies
        // between the two.
        fragment.reportDate = WDTDate.now().add(Calendar.MINUTE, -6);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertTrue(fragment.submitButton.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertFalse(fragment.submitButton.isEnabled());
        assertEquals(string(R.string.cjSubmissionDisabled), fragment.submitButton.getText().toString());
    }

    @Test
    public void statusOnlyAdvancesFromTheStepBeforeIt() {
        // A caption before any condition is ignored and the tab stays on weather.
        fragment.onCaptionUpdated("Early", "", true);
        assertEquals("weather", tabHost.getCurrentTabTag());
        chooseCondition(0);
        tabHost.setCurrentTabByTag("weather");
        // Choosing a condition again once past that step neither moves the tab nor steps status
        // back from PHOTO.
        chooseCondition(1);
        assertEquals("weather", tabHost.getCurrentTabTag());
        assertEquals(WHTSocialWeatherFragment.Status.PHOTO, fragment.status);
    }
}
