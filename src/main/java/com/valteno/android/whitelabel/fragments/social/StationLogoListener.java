/*
 * Stores a downloaded station logo in the preview activity's stationLogoBitmap field; a failed
 * download or an image that can't be decoded stores null.
 */
package com.valteno.android.whitelabel.fragments.social;

import android.graphics.Bitmap;

import unnamed.ImageDownloadTask;

class StationLogoListener implements ImageDownloadTask.Listener {

    final WHTPostcardPreviewActivity activity;

    StationLogoListener(WHTPostcardPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageDownloaded(Bitmap bitmap) {
        activity.stationLogoBitmap = bitmap;
    }
}
