/*
 * Passes the clicked view to the preview activity's drawPhoto; it may only be set on ImageView
 * instances, or the cast throws ClassCastException.
 */
package com.valteno.android.whitelabel.fragments.social;

import android.view.View;
import android.widget.ImageView;

class PhotoClickListener implements View.OnClickListener {

    final WHTPostcardPreviewActivity activity;

    PhotoClickListener(WHTPostcardPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.drawPhoto((ImageView)view);
    }
}
