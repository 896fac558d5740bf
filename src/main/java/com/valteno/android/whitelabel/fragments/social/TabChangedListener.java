/*
 * Records the id of each newly chosen TabHost tab in the fragment's selectedTab field.
 */
package com.valteno.android.whitelabel.fragments.social;

import android.widget.TabHost;

class TabChangedListener implements TabHost.OnTabChangeListener {

    final WHTSocialWeatherFragment fragment;

    TabChangedListener(WHTSocialWeatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabChanged(String tabId) {
        fragment.selectedTab = tabId;
    }
}
