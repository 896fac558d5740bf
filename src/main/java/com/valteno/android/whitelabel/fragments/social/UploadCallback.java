/*
 * Handles a MediaUploader's result for the social weather fragment. Both outcomes clear the
 * uploading flag so that submit works again; success marks the report submitted, sends it and
 * opens the preview, and failure restores the submit button's label.
 */
package com.valteno.android.whitelabel.fragments.social;

import com.wlbt.android.hurricane.R;

import unnamed.MediaUploader;

class UploadCallback implements MediaUploader.Listener {

    final WHTSocialWeatherFragment fragment;

    UploadCallback(WHTSocialWeatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUploadSucceeded(String id) {
        fragment.uploading = false;
        fragment.status = WHTSocialWeatherFragment.Status.SUBMITTED;
        fragment.sendReport();
        fragment.launchPreview();
    }

    @Override
    public void onUploadFailed(Exception error) {
        fragment.uploading = false;
        fragment.submitButton.setText(R.string.cjSubmitReport);
    }
}
