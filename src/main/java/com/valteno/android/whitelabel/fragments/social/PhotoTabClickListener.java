/*
 * On a click, selects the fragment's "photo" tab, but only while the kept tab view is enabled, so
 * a disabled tab ignores taps.
 */
package com.valteno.android.whitelabel.fragments.social;

import android.view.View;

class PhotoTabClickListener implements View.OnClickListener {

    final WHTSocialWeatherFragment fragment;
    final View tab;

    PhotoTabClickListener(WHTSocialWeatherFragment fragment, View tab) {
        this.fragment = fragment;
        this.tab = tab;
    }

    @Override
    public void onClick(View view) {
        if (tab.isEnabled()) {
            fragment.selectTab("photo");
        }
    }
}
