/*
 * A Runnable that asks the social weather fragment to refresh its submit button each time it runs.
 */
package com.valteno.android.whitelabel.fragments.social;

class DateCheckTask implements Runnable {

    final WHTSocialWeatherFragment fragment;

    DateCheckTask(WHTSocialWeatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.updateSubmitButton();
    }
}
