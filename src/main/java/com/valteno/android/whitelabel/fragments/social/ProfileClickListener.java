/*
 * Forwards any click on its view to the social weather fragment's openProfile, whichever view was
 * clicked.
 */
package com.valteno.android.whitelabel.fragments.social;

import android.view.View;

class ProfileClickListener implements View.OnClickListener {

    final WHTSocialWeatherFragment fragment;

    ProfileClickListener(WHTSocialWeatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openProfile();
    }
}
