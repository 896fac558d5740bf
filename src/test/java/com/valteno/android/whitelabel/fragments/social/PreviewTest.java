/*
 * Drives the postcard preview screen from a postcard JSON and, optionally, the media config. The
 * setup starts the StandIn server and records its copied logo image as the chosen photo, so the
 * preview has something to draw. Each test then opens the activity, taps the postcard or the
 * submit button, and checks the drawing, the share intent, the saved JPEG and the analytics log.
 */
package com.valteno.android.whitelabel.fragments.social;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.sun.net.httpserver.HttpServer;
import com.valteno.android.common.application.WDTBaseApplication;
import com.wlbt.android.hurricane.R;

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

import java.io.ByteArrayOutputStream;
import java.io.File;

import unnamed.Postcard;
import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class PreviewTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private HttpServer server;
    private final Postcard postcard = new Postcard();

    @Before
    public void storePhoto() throws Exception {
        server = StandIn.start(data.getRoot(), null);
        // The logo file copied by StandIn.start doubles as the photo here.
        PreferenceStore.putString(Uri.fromFile(new File(data.getRoot(), "logo.png")).toString(), "socialWeatherphotoUri");
        PreferenceStore.commit();
        // A label gives the drawing at least one text line.
        postcard.setWeatherLabel("Sunny");
    }

    @After
    public void stopStandIn() {
        server.stop(0);
    }

    /**
     * Without mediaConfig the intent carries only the postcard, which the second test uses to
     * check that nothing is downloaded.
     */
    private WHTPostcardPreviewActivity open(boolean withMediaConfig) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WHTPostcardPreviewActivity.class)
                .putExtra("postcard", postcard.toString());
        if (withMediaConfig) {
            intent.putExtra("mediaConfig", WDTBaseApplication.getInstance().getConfig().getSection("media").toString());
        }
        return Robolectric.buildActivity(WHTPostcardPreviewActivity.class, intent).setup().get();
    }

    @Test
    public void tapDrawsPhotoWithTextLogoAndBrandingOnce() throws Exception {
        WHTPostcardPreviewActivity activity = open(true);
        // The logo and branding arrive asynchronously, so the test waits for both before tapping.
        StandIn.await(() -> activity.stationLogoBitmap != null && activity.brandingBitmap != null);
        activity.postcardView.performClick();
        Bitmap drawn = ((BitmapDrawable)activity.postcardView.getDrawable()).getBitmap();
        int size = activity.postcardView.getWidth();
        assertEquals(size, drawn.getWidth());
        String drawing = shadowOf(drawn).getDescription();
        // The expected positions follow render: the logo at x = width − logo width − 10, y = 10,
        // and the branding at x = 10, y = height − branding height − 10, using the view's width
        // for both sizes.
        assertTrue(drawing, drawing.contains("at (" + (size - 74) + ",10)") && drawing.contains("at (10," + (size - 34) + ")"));

        Drawable shown = activity.postcardView.getDrawable();
        // A second tap must leave the same drawable, so the postcard is drawn only once.
        activity.postcardView.performClick();
        assertSame(shown, activity.postcardView.getDrawable());
    }

    @Test
    public void withoutMediaConfigNothingIsDownloadedAndThePostcardStillDraws() throws Exception {
        WHTPostcardPreviewActivity activity = open(false);
        // Gives any download time to run and post back before the looper is drained, so a null
        // logo means none was started.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.stationLogoBitmap);
        activity.postcardView.performClick();
        assertNotNull(activity.postcardView.getDrawable());
    }

    @Test
    public void shareSendsTheScaledPostcardWithSubjectAndStationLinkAndLogsIt() {
        WHTPostcardPreviewActivity activity = open(true);
        Uri saved = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        ByteArrayOutputStream savedJpeg = new ByteArrayOutputStream();
        // Captures whatever the activity writes to the first MediaStore image URI, so the shared
        // JPEG can be decoded below.
        shadowOf(activity.getContentResolver()).registerOutputStream(saved, savedJpeg);
        activity.findViewById(R.id.buttonSubmit).performClick();

        // The started activity wraps the actual send intent in EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(saved, send.getParcelableExtra(Intent.EXTRA_STREAM));
        Bitmap jpeg = BitmapFactory.decodeByteArray(savedJpeg.toByteArray(), 0, savedJpeg.size());
        assertEquals(640, jpeg.getWidth());
        assertEquals(640, jpeg.getHeight());
        // With no caption the subject is the default text; setting a caption below makes it the
        // subject.
        assertEquals("Weather report from Hurricane Weather", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Sent with the Hurricane Weather weather app: https://www.example.com/", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(ShadowLog.getLogsForTag("AnalyticsTracker").get(0).msg.startsWith("postcard {\"stationLogoURL\""));

        activity.postcardData.setCaption("Look at this sky");
        activity.findViewById(R.id.buttonSubmit).performClick();
        send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Look at this sky", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
