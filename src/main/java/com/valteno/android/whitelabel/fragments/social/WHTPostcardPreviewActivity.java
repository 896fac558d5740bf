/*
 * Shows a preview of a postcard built in WHTSocialWeatherFragment and lets the user share it.
 * onCreate reads the "postcard" and "mediaConfig" extras that launchPreview puts in the bundle.
 * From them it builds postcardData and analyticsConfig and starts downloads for the station logo
 * and branding image. It then binds the postcard ImageView and the submit button. drawPhoto
 * renders the photo whose URI sits in preferences under "socialWeatherphotoUri", overlaying
 * postcardData and whatever logo and branding bitmaps are set at that moment. ShareClickListener
 * reads postcardView and postcardData and calls submit().
 */
package com.valteno.android.whitelabel.fragments.social;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.valteno.android.common.application.ActivityTracker;
import com.wlbt.android.hurricane.R;

import unnamed.DisplayUtils;
import unnamed.ImageDownloadTask;
import unnamed.JsonConfig;
import unnamed.JsonUtils;
import unnamed.Postcard;
import unnamed.PostcardRenderer;
import unnamed.PreferenceStore;
import unnamed.ReportLogger;
import unnamed.ViewUtils;

public class WHTPostcardPreviewActivity extends ActionBarActivity {

    /**
     * Package-private so ShareClickListener can capture the displayed postcard from it.
     */
    ImageView postcardView;

    Postcard postcardData;
    /**
     * Passed to the renderer as they stand when drawPhoto runs, so a drawing made before a
     * download finishes uses whatever these hold then.
     */
    Bitmap stationLogoBitmap;
    Bitmap brandingBitmap;

    private ActivityTracker lifecycleHelper;

    /**
     * Stays null when no "mediaConfig" extra is present or it fails to parse; submit() then logs
     * with a null analytics config.
     */
    private JsonConfig analyticsConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_postcard_preview);

        lifecycleHelper = new ActivityTracker();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Intent extras carry the postcard data and the media config
        loadExtras();

        // Bind views
        bindPhotoView();
        bindSubmitButton();
    }

    private void loadExtras() {
        // Retrieve intent data (those Bundle values are set in WHTSocialWeatherFragment.launchPreview())
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            JsonConfig postcardConfig = JsonUtils.parse(extras.getString("postcard"));
            if (postcardConfig != null) {
                postcardData = new Postcard(postcardConfig);
            }

            // Analytics settings are taken from the media config
            String mediaConfigString = extras.getString("mediaConfig");
            if (mediaConfigString != null) {
                JsonConfig mediaConfig = JsonUtils.parse(mediaConfigString);
                if (mediaConfig != null) {
                    analyticsConfig = JsonUtils.getObject(mediaConfig, "analytics");

                    // The image URLs come from the postcard config, but they are only looked up
                    // when the media config also parsed.
                    String stationLogoURL = JsonUtils.getString(postcardConfig, "stationLogoURL");
                    if (stationLogoURL != null) {
                        loadStationLogo(stationLogoURL);
                    }

                    String brandingImageURL = JsonUtils.getString(postcardConfig, "brandingImageURL");
                    if (brandingImageURL != null) {
                        loadBrandingImage(brandingImageURL);
                    }
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleHelper.onActivityStarted(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        lifecycleHelper.onActivityStopped(this);
    }

    private void loadStationLogo(String url) {
        new ImageDownloadTask(url, 0, 0, new StationLogoListener(this));
    }

    private void loadBrandingImage(String url) {
        new ImageDownloadTask(url, 0, 0, new BrandingImageListener(this));
    }

    private void bindPhotoView() {
        postcardView = (ImageView)findViewById(R.id.postcard);
        ViewUtils.addListener(postcardView, new PhotoClickListener(this));
    }

    void drawPhoto(ImageView imgView) {
        // Retrieve the data in the Shared Preference
        String photoUriString = PreferenceStore.getString("socialWeatherphotoUri");

        if (photoUriString != null && postcardData != null) {
            // A view that has not been laid out reports a width of 0, so the size falls back to
            // 300dp.
            int width = (imgView.getWidth() != 0) ? imgView.getWidth() : (int)DisplayUtils.dpToPx(300);
            int height = (imgView.getHeight() != 0) ? imgView.getHeight() : (int)DisplayUtils.dpToPx(300);

            // Create a renderer and draw elements onto the postcard
            PostcardRenderer renderer = PostcardRenderer.create(this, postcardData);
            Bitmap result = renderer.render(photoUriString, width, height, stationLogoBitmap, brandingBitmap);

            // Display the view
            if (result != null) {
                imgView.setImageBitmap(result);
            }

            // Clear the URI
            PreferenceStore.remove("socialWeatherphotoUri");
            PreferenceStore.commit();
        }
    }

    private void bindSubmitButton() {
        TextView button = (TextView)findViewById(R.id.buttonSubmit);
        button.setOnClickListener(new ShareClickListener(this));
    }

    /**
     * Logs the postcard submission
     */
    final void submit() {
        // Logs with postcardData as parsed from the extras, so it may be null if the "postcard"
        // extra did not parse.
        ReportLogger.log(ReportLogger.Type.POSTCARD, postcardData, analyticsConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
