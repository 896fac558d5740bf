/*
 * Selects the fragment's "weather" tab on every click; unlike PhotoTabClickListener, it checks no
 * enabled state.
 */
package com.valteno.android.whitelabel.fragments.social;

import android.view.View;

class WeatherTabClickListener implements View.OnClickListener {

    final WHTSocialWeatherFragment fragment;

    /** The weather tab is always enabled, so its view is not kept. */
    WeatherTabClickListener(WHTSocialWeatherFragment fragment, View tab) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.selectTab("weather");
    }
}
