/*
 * Lets the user enter an email address and a name, and saves them in preferences. initViews fills
 * the fields from saved values and sets valid when both have text. That flag picks the action bar
 * menu: a submit action when both are set, otherwise a done action plus Up. Submit returns the
 * entered values to the caller through setResult. Done and Up only save the fields.
 */
package com.valteno.android.whitelabel.fragments.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.valteno.android.common.application.ActivityTracker;
import com.wlbt.android.hurricane.R;

import unnamed.PreferenceStore;
import unnamed.StringUtils;

public class WHTSocialWeatherProfileActivity extends ActionBarActivity {

    private TextView emailField;
    private TextView nameField;

    /**
     * Set once from the saved preferences in initViews; edits to the fields do not change it or
     * the menu already inflated.
     */
    private boolean valid;

    private ActivityTracker lifecycleHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile);

        lifecycleHelper = new ActivityTracker();

        initViews();
    }

    private void initViews() {
        emailField = (TextView)findViewById(R.id.emailAddressField);
        nameField = (TextView)findViewById(R.id.nameField);

        String emailAddress = getSavedEmail();
        String name = getSavedName();
        emailField.setText(emailAddress);
        nameField.setText(name);

        valid = StringUtils.hasText(emailAddress) && StringUtils.hasText(name);

        findViewById(R.id.buttonTerms).setOnClickListener(new TermsClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final int menuId = valid ? R.menu.actionbar_profile_submit : R.menu.actionbar_profile_done;

        if(!valid) {
            // Up is shown only while the saved profile is incomplete.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Inflate the menu whether the action bar is present or not
        getMenuInflater().inflate(menuId, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Done and Up both save the email and name and close without setting a result, so the
            // caller receives RESULT_CANCELED.
            case R.id.actionDone:
            case android.R.id.home:
                // Save values to local preferences
                saveEmail();

                // Close
                finish();
                return true;

            case R.id.actionSubmit:
                submitProfile();
                return true;
        }
        return super.onOptionsItemSelected(item);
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

    /**
     * Returns RESULT_OK only when the email field has text. In that case the email is saved and
     * placed in the extras, and the name is added only if it also has text. With a blank email the
     * caller gets RESULT_CANCELED and an intent with no extras, and nothing is saved.
     */
    private void submitProfile() {
        boolean validEmail = isEmailValid();
        boolean validName = isNameValid();

        // Set the intent data before returning
        Intent result = new Intent();
        int resultCode = Activity.RESULT_CANCELED;
        // The bundle exists only for a valid email, so the inner checks and the ternary below
        // always see validEmail as true.
        Bundle b = validEmail ? new Bundle() : null;
        if (b != null) {
            if (validEmail) {
                saveEmail();
                b.putString("emailAddress", getEmail());
            }
            if (validName) {
                b.putString("name", getName());
            }
            result.putExtras(b);
            resultCode = validEmail ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        }

        setResult(resultCode, result);
        finish();
    }

    private String getEmail() {
        return emailField.getText().toString();
    }

    private String getName() {
        return nameField.getText().toString();
    }

    private boolean isEmailValid() {
        return StringUtils.hasText(getEmail());
    }

    private boolean isNameValid() {
        return StringUtils.hasText(getName());
    }

    private void saveEmail() {
        // Store the emailAddress and name to local storage
        PreferenceStore.putString(getEmail(), "emailAddress");
        PreferenceStore.putString(getName(), "name");
        // Writes the puts above to storage so the static getters can return them after this
        // activity finishes.
        PreferenceStore.commit();
    }

    /**
     * Get saved email, may be null
     * @return String
     */
    public static String getSavedEmail() {
        // Static so code without an instance can read it; WHTSocialWeatherFragment.uploadPhoto
        // passes it to the uploader.
        return PreferenceStore.getString("emailAddress");
    }

    /**
     * Get saved name, may be null
     * @return String
     */
    public static String getSavedName() {
        return PreferenceStore.getString("name");
    }
}
