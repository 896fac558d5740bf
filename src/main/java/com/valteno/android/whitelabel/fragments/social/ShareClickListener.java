/*
 * Shares the preview activity's postcard when its submit control is clicked. It captures the
 * activity's postcardView as a bitmap and scales it. It builds a subject and body from station
 * info and string resources, passes them to ImageUtils.share, and then calls activity.submit() to
 * log the submission. It reads the activity's package-private postcardView and postcardData fields
 * directly.
 */
package com.valteno.android.whitelabel.fragments.social;

import android.graphics.Bitmap;
import android.view.View;

import com.wlbt.android.hurricane.R;

import unnamed.ImageUtils;
import unnamed.ResourceUtils;
import unnamed.StationInfo;
import unnamed.StringUtils;

class ShareClickListener implements View.OnClickListener {

    final WHTPostcardPreviewActivity activity;

    ShareClickListener(WHTPostcardPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Get a Bitmap out of the displayed postcard and scale it for sharing
        Bitmap postcardBitmap = ImageUtils.getBitmap(activity.postcardView);
        // Scaled to a fixed 640x640 whatever the source shape, so a non-square capture is
        // stretched rather than cropped.
        postcardBitmap = Bitmap.createScaledBitmap(postcardBitmap, 640, 640, true);

        // Build body content for sharing
        String stationName = StationInfo.getInstance().getName();

        String subject = String.format(ResourceUtils.getString(R.string.postcardShareTitle), stationName);
        // A postcard title with text replaces the default station-based subject; otherwise the
        // formatted default stays.
        if (StringUtils.hasText(activity.postcardData.getTitle())) {
            subject = activity.postcardData.getTitle();
        }
        String stationUrl = StationInfo.getInstance().getUrl();
        String appLink = String.format(ResourceUtils.getString(R.string.postcardShareBody), stationName, stationUrl);

        // Launch the share process
        ImageUtils.share(activity, postcardBitmap, subject, appLink);

        // Submit photo
        activity.submit();
    }
}
