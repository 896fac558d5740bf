package com.valteno.android.whitelabel.fragments.social;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.valteno.android.common.application.WDTBaseApplication;
import com.valteno.android.common.dates.WDTDate;
import com.valteno.android.common.location.LocationStore;
import com.valteno.android.common.location.WDTLocation;
import com.valteno.android.whitelabel.WHTMainActivity;
import com.valteno.android.whitelabel.application.WHTApplication;
import com.valteno.android.whitelabel.fragments.media.UploaderFactory;
import com.valteno.android.whitelabel.fragments.social.tabs.PhotoTabFragment;
import com.valteno.android.whitelabel.fragments.social.tabs.TemperatureTabFragment;
import com.valteno.android.whitelabel.fragments.social.tabs.WeatherTabFragment;
import com.valteno.android.whitelabel.gui.WHTHeaderBar;
import com.wlbt.android.hurricane.R;

import java.util.Calendar;
import java.util.List;

import unnamed.ActivityLauncher;
import unnamed.ConfigFragment;
import unnamed.ConfigSection;
import unnamed.DisplayUtils;
import unnamed.FragmentUtils;
import unnamed.ImageUtils;
import unnamed.JsonConfig;
import unnamed.JsonUtils;
import unnamed.MediaUploader;
import unnamed.Postcard;
import unnamed.PreferenceStore;
import unnamed.ReportLogger;
import unnamed.ResourceUtils;
import unnamed.StringUtils;
import unnamed.TaskScheduler;
import unnamed.TemperatureProvider;

/**
 * Social weather report fragment, containing tabhost
 */
public class WHTSocialWeatherFragment extends ConfigFragment {

    private FragmentTabHost tabHost;

    private ConfigSection postcardJson;
    private List<String> captions;

    private MediaUploader uploader;

    private Postcard postcard;

    private String weatherLabel;
    private String weatherDetail;
    private String photoCaption;
    private int iconResId;
    private int temperature;

    private String userLocation;

    RelativeLayout submitLayout;
    TextView submitButton;

    /**
     * Set to true only after an upload has been handed to the uploader.
     */
    boolean uploading = false;

    /**
     * Status advances one step at a time. It moves to CONDITIONS on the first onActivityCreated,
     * to PHOTO once a condition is chosen, and to TEMPERATURE once a caption arrives with advance
     * requested. Each step runs only from the state before it, so repeating an earlier step does
     * not switch tabs.
     */
    Status status = Status.UNSUBMITTED;

    /**
     * Created on the first getReportDate call. The submission deadline is counted from it.
     */
    WDTDate reportDate;

    /**
     * Tag of the tab whose fragment receives the selected weather condition
     */
    String selectedTab;

    /**
     * Tab Status Enumerators
     */
    enum Status { UNSUBMITTED, CONDITIONS, PHOTO, TEMPERATURE, SUBMITTED }

    /**
     * onCreateView
     * @param inflater LayoutInflater
     * @param container ViewGroup
     * @param savedInstanceState Bundle
     * @return View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Captions load even when the prompt layout is chosen.
        loadCaptions();

        // The current location and its conditions decide which layout is shown
        WDTLocation currentLocation = LocationStore.getInstance().getCurrentLocation();
        boolean hasLocation = currentLocation != null;
        boolean hasConditions = hasLocation
                && (currentLocation.getWeatherData() != null)
                && (currentLocation.getWeatherData().getConditions() != null);

        // Choose initial content view,
        // conditional on presence of location and conditions
        int fragmentId = hasLocation && hasConditions ?
                R.layout.fragment_socialweather : R.layout.fragment_socialweather_prompt;

        // Inflate
        View result = inflater.inflate(fragmentId, container, false);

        // Common to all
        submitLayout = (RelativeLayout)result.findViewById(R.id.submitLayout);

        // Exclusively to prompt
        if (fragmentId == R.layout.fragment_socialweather_prompt) {
            TextView promptText = (TextView)result.findViewById(R.id.prompt);
            if (promptText != null) {
                final int promptResId;
                if (!hasLocation) {
                    promptResId = R.string.errPostcardNoCurrentLocation;
                } else if (!hasConditions) {
                    promptResId = R.string.errPostcardNoCurrentConditions;
                } else {
                    promptResId = 0;
                }

                if (promptResId != 0) {
                    promptText.setText(ResourceUtils.getString(promptResId));
                }
            }

        // Exclusively to tabhost
        } else {
            // tabHost is assigned only on this path. The tab, submit and callback methods check it
            // for null, which makes them do nothing with the prompt layout.
            setupTabs(result);
            setupTabChangeListener();
        }
        return result;
    }

    /**
     * onActivityCreated
     * @param savedInstanceState Bundle
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only the first pass resets the flow, clearing any photo URI left in preferences so it is
        // not drawn into a new postcard. Later calls leave the status and the URI alone.
        if (status == Status.UNSUBMITTED) {
            status = Status.CONDITIONS;
            PreferenceStore.remove("socialWeatherphotoUri");
            PreferenceStore.commit();
        }

        // These run after onCreateView, so tabHost is already set when the tab layout was inflated
        // and null with the prompt layout.
        setupHeaderBar();
        setupTabListeners();
        setupSubmitButton();
    }

    /**
     * onDestroyView
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // With tabHost cleared, the tab callbacks do nothing once the view is gone.
        tabHost = null;
    }

    /**
     * Configure the header bar with title and profile link
     */
    private void setupHeaderBar() {
        // Retrieve the header bar (it belongs to the activity layout, so go through WHTMainActivity)
        FragmentActivity activity = getActivity();
        // The header bar is reached only through WHTMainActivity. Under any other host no Profile
        // button is added.
        if (activity instanceof WHTMainActivity) {
            WHTMainActivity mainActivity = (WHTMainActivity)activity;
            WHTHeaderBar headerBar = mainActivity.getHeaderBar();
            headerBar.clearAccessoryViews();

            final TextView profileButton = new TextView(activity);
            profileButton.setText("Profile");
            profileButton.setTextColor(Color.BLACK);
            profileButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = (int)DisplayUtils.dpToPx(5);
            profileButton.setLayoutParams(layoutParams);

            headerBar.setTitle("Report Weather");
            headerBar.addAccessoryView(profileButton);

            profileButton.setOnClickListener(new ProfileClickListener(this));
        }
    }

    /**
     * Opens the WHTSocialWeatherProfileActivity activity for a result.
     */
    public void openProfile() {
        ((WHTApplication)WDTBaseApplication.getInstance()).setLeavingApp(false);

        Activity activity = getActivity();
        Intent intent = new Intent(activity.getBaseContext(), WHTSocialWeatherProfileActivity.class);
        // Request code 2525 must match the case in onActivityResult.
        activity.startActivityForResult(intent, 2525);
    }

    /**
     * onActivityResult
     * @param requestCode int
     * @param resultCode int
     * @param data Intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch(requestCode) {
            case 2525:
                // On RESULT_OK, data is non-null because the profile screen always passes a result
                // intent.
                if(resultCode == Activity.RESULT_OK) {
                    final String emailAddress = data.getStringExtra("emailAddress");
                    final String name = data.getStringExtra("name");
                }
                break;
        }
    }

    /**
     * getScreenName
     * @return "SocialWeather"
     */
    @Override
    public String getScreenName() {
        return "SocialWeather";
    }

    /**
     * Load the captions from Social Weather JSON
     */
    private void loadCaptions() {
        if (config != null) {
            postcardJson = config.getSection("postcard");

            if (postcardJson != null) {
                // "No caption" is inserted at index 0, so each configured caption sits one
                // position later in the list.
                captions = postcardJson.getStringList("captions");
                captions.add(0, ResourceUtils.getString(R.string.postcardNoCaption));
            }
        }
    }

    /**
     * Set up the tab view
     */
    private void setupTabs(View rootViewLayout) {
        if(rootViewLayout != null) {
            tabHost = (FragmentTabHost) rootViewLayout.findViewById(android.R.id.tabhost);
            if(tabHost != null) {
                // setup must come before addTab, because FragmentTabHost needs the child fragment
                // manager and the tab content container.
                tabHost.setup(rootViewLayout.getContext(), getChildFragmentManager(), android.R.id.tabcontent);
                tabHost.getTabWidget().setStripEnabled(false);

                LayoutInflater inflater = getActivity().getLayoutInflater();
                View weatherConditionsTabView = inflater.inflate(R.layout.tabview_social_weather, null);
                View photoTabView = inflater.inflate(R.layout.tabview_social_photo, null);
                View temperatureTabView = inflater.inflate(R.layout.tabview_social_temperature, null);

                TabHost.TabSpec weatherTabSpec = tabHost.newTabSpec("weather")
                        .setIndicator(weatherConditionsTabView);
                TabHost.TabSpec photoTabSpec = tabHost.newTabSpec("photo")
                        .setIndicator(photoTabView);
                TabHost.TabSpec temperatureTabSpec = tabHost.newTabSpec("temperature")
                        .setIndicator(temperatureTabView);

                // The order of these tabs must match tabIndex: weather is 0, photo is 1,
                // temperature is 2.
                tabHost.addTab(weatherTabSpec, WeatherTabFragment.class, null);
                tabHost.addTab(photoTabSpec, PhotoTabFragment.class, null);
                tabHost.addTab(temperatureTabSpec, TemperatureTabFragment.class, null);

                // The weather tab is added first, so it is the current tab.
                selectedTab = "weather";
            }
        }
    }

    /**
     * Call setupWeatherTab(), setupPhotoTab(), setupTemperatureTab()
     */
    private void setupTabListeners() {
        if(tabHost != null) {
            setupWeatherTab();
            setupPhotoTab();
            setupTemperatureTab();
        }
    }

    /**
     * @return boolean
     */
    private boolean hasRequiredInfo() {
        // True once a condition with a label and a non-zero icon resource has been chosen.
        return StringUtils.hasText(weatherLabel) &&
                StringUtils.hasText(weatherLabel) &&
                iconResId != 0;
    }

    /**
     * Set up the weather tab
     */
    private void setupWeatherTab() {
        View weatherTab = weatherTabView();
        View weatherTabImage = weatherTab.findViewById(R.id.tabImage);

        // Re-applies a condition chosen before the view was rebuilt. This also advances to the
        // photo tab if status is still CONDITIONS.
        if (hasRequiredInfo()) {
            onPhotoSelected(ResourceUtils.getDrawable(iconResId), iconResId,
                    weatherLabel, weatherDetail);
        }

        weatherTabImage.setOnClickListener(new WeatherTabClickListener(this, weatherTab));
    }

    /**
     * Set up the temperature tab
     */
    private void setupTemperatureTab() {
        View temperatureTab = temperatureTabView();

        // Without a label, the tab keeps its layout text and temperature keeps its previous value,
        // which is 0 at first.
        String temperatureLabel = TemperatureProvider.getLabel();
        if (temperatureLabel != null) {
            TextView temperatureText = (TextView)temperatureTab.findViewById(R.id.temperatureLabel);
            temperatureText.setText(temperatureLabel);
            temperature = TemperatureProvider.getValue();
        }

        // The temperature and photo tabs stay disabled until a condition is chosen.
        setTemperatureTabEnabled(hasRequiredInfo());
    }

    /**
     * Set whether the temperature tab is enabled
     * @param enabled boolean
     */
    private void setTemperatureTabEnabled(boolean enabled) {
        View temperatureTab = temperatureTabView();
        temperatureTab.setEnabled(enabled);
        temperatureTab.setClickable(enabled);
    }

    /**
     * Set up the photo tab
     */
    private void setupPhotoTab() {
        View photoTab = photoTabView();
        View photoTabImage = photoTab.findViewById(R.id.tabImage);
        setPhotoTabEnabled(hasRequiredInfo());
        photoTabImage.setOnClickListener(new PhotoTabClickListener(this, photoTab));
    }

    /**
     * Set whether the photo tab is enabled
     * @param enabled boolean
     */
    private void setPhotoTabEnabled(boolean enabled) {
        View photoTab = photoTabView();
        photoTab.setEnabled(enabled);
        photoTab.setClickable(enabled);

        View photoTabImage = photoTab.findViewById(R.id.tabImage);
        photoTabImage.setEnabled(enabled);
        photoTabImage.setClickable(enabled);
    }

    /**
     * setupTabChangeListener
     */
    private void setupTabChangeListener() {
        if(tabHost != null) {
            tabHost.setOnTabChangedListener(new TabChangedListener(this));
        }
    }

    /**
     * setupSubmitButton
     */
    private void setupSubmitButton() {
        if(tabHost != null) {
            submitButton = (TextView)getView().findViewById(R.id.buttonSubmit);
            updateSubmitButton();
            scheduleDateCheck();
        }
    }

    /**
     * Convenience interface to select a tab
     * @param tag String
     */
    public void selectTab(String tag){
        tabHost.setCurrentTab(tabIndex(tag));
    }

    /**
     * Convenience method to get the tab index for a given tag
     * @param tag String
     * @return int
     */
    private int tabIndex(String tag) {
        // Any unknown tag maps to 0, the weather tab.
        int index = 0;
        if ("photo".equals(tag)) {
            index = 1;
        } else if ("temperature".equals(tag)) {
            index = 2;
        }
        return index;
    }

    /**
     * @return View
     */
    private View weatherTabView() {
        return tabHost.getTabWidget().getChildAt(tabIndex("weather"));
    }

    /**
     * @return View
     */
    private View temperatureTabView() {
        return tabHost.getTabWidget().getChildAt(tabIndex("temperature"));
    }

    /**
     * @return View
     */
    private View photoTabView() {
        return tabHost.getTabWidget().getChildAt(tabIndex("photo"));
    }

    /**
     * Sets the selected weather condition and enables the other tabs
     * @param iconDrawable Drawable
     * @param iconResId Integer
     * @param label String
     * @param detail String
     */
    public void onPhotoSelected(Drawable iconDrawable, int iconResId, String label, String detail) {
        if(tabHost != null) {
            weatherLabel = label;
            weatherDetail = detail;
            this.iconResId = iconResId;

            View weatherTab = weatherTabView();
            if (weatherTab != null) {
                ImageView img = (ImageView)weatherTab.findViewById(R.id.tabImage);
                img.setImageDrawable(iconDrawable);

                TextView weatherLabelText = (TextView)weatherTab.findViewById(R.id.tabLabel);
                weatherLabelText.setText(label);

                ((WeatherTabFragment)findTabFragment(selectedTab)).setCondition(iconDrawable, iconResId);
            }

            // Conditions have been set; enable other tabs
            setTemperatureTabEnabled(true);
            setPhotoTabEnabled(true);

            if (status == Status.CONDITIONS) {
                // Advance to photo upload
                status = Status.PHOTO;
                selectTab("photo");
            }
        }
    }

    /**
     * @param label String
     * @param caption String
     * @param advanceToNextTab boolean
     */
    public void onCaptionUpdated(String label, String caption, boolean advanceToNextTab) {
        if(tabHost != null) {
            // A blank caption is stored as "", which clears a caption set on the postcard earlier.
            if(!StringUtils.hasText(caption)) {
                caption = "";
            }
            photoCaption = caption;

            View photoTab = photoTabView();
            if(photoTab != null) {
                if(StringUtils.hasText(label)) {
                    TextView photoLabelText = (TextView)photoTab.findViewById(R.id.tabLabel);
                    photoLabelText.setText(label);
                }
            }

            // Advances only from PHOTO and only when asked, so editing the caption later does not
            // change tabs.
            if(this.status == Status.PHOTO && advanceToNextTab) {
                this.status = Status.TEMPERATURE;
                selectTab("temperature");
                updateSubmitButton();
            }
        }
    }

    /**
     * onTemperatureUpdated
     * @param temperatureLabel String
     * @param temperatureValue int
     */
    public void onTemperatureUpdated(String temperatureLabel, int temperatureValue) {
        if(tabHost != null) {
            View temperatureTab = temperatureTabView();
            if(temperatureTab != null) {
                TextView temperatureText = (TextView)temperatureTab.findViewById(R.id.temperatureLabel);
                temperatureText.setText(temperatureLabel);
            }
            temperature = temperatureValue;
        }
    }

    /**
     * Retrieve the Tab Fragment
     *
     * - The fragment is not stored locally; it is looked up by the tag of its tab.
     *
     * @param tag String
     * @return Fragment
     */
    final Fragment findTabFragment(String tag) {
        return FragmentUtils.findByTag(this, tag);
    }

    /**
     * @return MediaUploader
     */
    final MediaUploader getUploader() {
        // Created once, on first use. It stays null, and is tried again on the next call, while
        // the media config or its "cellJournalistFeed" entry is missing.
        if (uploader == null) {
            JsonConfig mediaConfig = getMediaConfig();
            if (mediaConfig != null) {
                JsonConfig socialMediaConfig = JsonUtils.getObject(mediaConfig, "cellJournalistFeed");
                if (socialMediaConfig != null) {
                    uploader = UploaderFactory.create(socialMediaConfig);
                }
            }
        }
        return uploader;
    }

    /**
     * @return Postcard
     */
    public Postcard buildPostcard() {
        // The same Postcard is reused across calls. Text fields other than the caption are
        // overwritten only when the new value has text, so older values remain otherwise.
        if (postcard == null) {
            postcard = new Postcard();
        }

        // location
        WDTLocation currentLocation = LocationStore.getInstance().getCurrentLocation();
        if (currentLocation != null) {
            postcard.setLocationName(currentLocation.getLocationName());
            postcard.setLocationCode(currentLocation.getLocationCode());
        }

        // temperature
        postcard.setTemperature(temperature);

        // weather
        if (StringUtils.hasText(weatherLabel)) {
            postcard.setWeatherLabel(weatherLabel);
        }
        if (StringUtils.hasText(weatherDetail)) {
            postcard.setWeatherDetail(weatherDetail);
        }

        // photo
        if (photoCaption != null) {
            postcard.setCaption(photoCaption);
        }

        // user's location
        if (StringUtils.hasText(userLocation)) {
            postcard.setUserLocation(userLocation);
        }

        return postcard;
    }

    /**
     *
     * @param locationText String
     */
    public void setUserLocation(String locationText) {
        this.userLocation = locationText;
    }

    /**
     * Submit postcard
     */
    final void uploadPhoto() {
        // Retrieve photo URI from preferences, convert to bitmap
        Uri photoUri = null;
        Bitmap photoBitmap = null;
        // The photo URI stored in preferences takes precedence. Without it, or if it fails to
        // decode, the condition icon is uploaded instead.
        String photoUriString = PreferenceStore.getString("socialWeatherphotoUri");
        MediaUploader uploader = getUploader();
        if (uploader == null) {
            return;
        }
        uploader.setActive(true);

        if (photoUriString != null && uploader != null) {
            // Normal photo
            photoUri = Uri.parse(photoUriString);
            if (photoUri != null) {
                photoBitmap = ImageUtils.decodeUri(photoUri, 640, 640);
            }
        }
        // Condition icon
        if (photoBitmap == null && iconResId != 0) {
            photoBitmap = ImageUtils.decodeResource(iconResId, 0, 0);
        }

        // Combine bitmap with supporting postcard data
        if (photoBitmap != null) {
            byte[] jpegBytes = ImageUtils.compress(photoBitmap, Bitmap.CompressFormat.JPEG, 100);
            if (jpegBytes != null) {
                Postcard postcard = buildPostcard();
                uploader.setMetadata(postcard.getMetadata());
                uploader.upload(postcard.getTitle(), WHTSocialWeatherProfileActivity.getSavedEmail(),
                        postcard.toString(), jpegBytes, uploadCallback);

                // Only jpegBytes are passed to the uploader, so the bitmap can be recycled right
                // after the call.
                photoBitmap.recycle();

                // If no image or JPEG bytes could be produced, nothing is uploaded and the button
                // text stays as it was.
                submitButton.setText(R.string.cjUploadingImage);
                uploading = true;
            }
        }
    }

    /**
     * @return List<String>
     */
    public List<String> getCaptions() {
        return captions;
    }

    /**
     * Enable or disable submit button as appropriate
     */
    final void updateSubmitButton() {
        boolean enabled = isSubmittable();

        submitButton.setEnabled(enabled);

        // Animates a value between -60 dp and 0 dp over 500 ms: from -60 to 0 when enabled, and
        // the reverse when disabled. SubmitAnimationListener applies each value.
        final int startMargin = Math.round(DisplayUtils.dpToPx(-60));
        final int endMargin = Math.round(DisplayUtils.dpToPx(0));

        Integer fromPosition = startMargin;
        Integer toPosition = endMargin;
        if(enabled) {
            enableSubmit();
        } else {
            fromPosition = endMargin;
            toPosition = startMargin;
            disableSubmit();
        }

        ValueAnimator anim = ValueAnimator.ofInt(fromPosition, toPosition);
        anim.setDuration(500);
        anim.addUpdateListener(new SubmitAnimationListener(this));
        anim.start();
    }

    /**
     * @return boolean
     */
    private boolean isSubmittable() {
        // buildPostcard also updates the shared postcard. Submitting requires a weather label, a
        // weather detail, and the current time being before the deadline.
        Postcard postcard = buildPostcard();

        boolean hasPostcardDate = WDTDate.now().isBefore(getReportDate());

        boolean hasWeatherLabel = StringUtils.hasText(postcard.getWeatherLabel());
        boolean hasWeatherDetail = StringUtils.hasText(postcard.getWeatherDetail());

        return hasPostcardDate && hasWeatherLabel && hasWeatherDetail;
    }

    /**
     * @return WDTDate
     */
    private WDTDate getReportDate() {
        // reportDate is fixed on the first call, and the deadline is five minutes after it. For
        // example, a first call at 10:00 gives a deadline of 10:05.
        if (reportDate == null) {
            reportDate = WDTDate.create();
        }
        return reportDate.add(Calendar.MINUTE, 5);
    }

    /**
     * Enable the submit button
     */
    private void enableSubmit() {
        submitButton.setEnabled(true);
        submitButton.setText(R.string.cjSubmitReport);
        submitButton.setTextColor(Color.BLACK);

        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    /**
     * Disable the submit button
     */
    final void disableSubmit() {
        // The "disabled" text replaces the label only after the deadline. Before that, the button
        // keeps its text and is only greyed out.
        if (!WDTDate.now().isBefore(getReportDate())) {
            submitButton.setText(R.string.cjSubmissionDisabled);
        }
        submitButton.setEnabled(false);
        submitButton.setTextColor(Color.parseColor("#cccccc"));

        submitButton.setOnClickListener(null);
    }

    /**
     * Update disabled button with 'disabled' text when end date is reached
     */
    final void scheduleDateCheck() {
        WDTDate reportDate = getReportDate();
        long delayMs = reportDate.getMillis() - WDTDate.now().getMillis();
        TaskScheduler.schedule(new DateCheckTask(this), delayMs);
    }

    /**
     * Log the report
     */
    final void sendReport() {
        ReportLogger.log(ReportLogger.Type.REPORT, buildPostcard(), getAnalyticsConfig());
    }

    /**
     * Passes the postcard and media config as JSON strings under "postcard" and "mediaConfig", the
     * keys WHTPostcardPreviewActivity reads; "mediaConfig" is null when the app has none.
     * FLAG_ACTIVITY_NEW_TASK is needed because the launch goes through the base context rather
     * than an Activity.
     */
    final void launchPreview() {
        // Launch Intent
        Activity activity = getActivity();

        // Build the postcard data, grab the media config data, pass to Preview via Bundle
        Postcard postcard = buildPostcard();
        JsonConfig mediaConfig = getMediaConfig();
        String mediaConfigString = mediaConfig != null ? mediaConfig.toString() : null;
        Bundle bundle = new Bundle();
        bundle.putString("mediaConfig", mediaConfigString);
        bundle.putString("postcard", postcard.toString());
        ((WHTApplication)WDTBaseApplication.getInstance()).setLeavingApp(false);

        // Launch the Postcard Preview, carrying the postcard data
        ActivityLauncher.start(
                activity.getBaseContext(),
                WHTPostcardPreviewActivity.class,
                bundle,
                Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Callback for the uploader; handles upload results and screen display.
     */
    private MediaUploader.Listener uploadCallback = new UploadCallback(this);
}
