package com.valteno.android.whitelabel.fragments.social;

import android.view.View;

class WeatherTabClickListener implements View.OnClickListener {

    final WHTSocialWeatherFragment fragment;
    final View tab;

    WeatherTabClickListener(WHTSocialWeatherFragment fragment, View tab) {
        this.fragment = fragment;
        this.tab = tab;
    }

    @Override
    public void onClick(View view) {
        fragment.selectTab("weather");
    }
}
