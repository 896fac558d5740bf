/*
 * Starts a photo upload on a click unless the fragment's uploading flag shows one is already
 * running, so repeated taps don't send duplicate uploads.
 */
package com.valteno.android.whitelabel.fragments.social;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

    final WHTSocialWeatherFragment fragment;

    SubmitClickListener(WHTSocialWeatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!fragment.uploading) {
            fragment.uploadPhoto();
        }
    }
}
