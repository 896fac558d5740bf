/*
 * Opens WHTTermsConditionsActivity from the held activity on any click, whichever view was
 * clicked.
 */
package com.valteno.android.whitelabel.fragments.social;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class TermsClickListener implements View.OnClickListener {

    final Activity activity;

    TermsClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, WHTTermsConditionsActivity.class));
    }
}
