/*
 * Receives a downloaded branding image and stores it in the preview activity's brandingBitmap
 * field; a failed download or an image that can't be decoded stores null.
 */
package com.valteno.android.whitelabel.fragments.social;

import android.graphics.Bitmap;

import unnamed.ImageDownloadTask;

class BrandingImageListener implements ImageDownloadTask.Listener {

    final WHTPostcardPreviewActivity activity;

    BrandingImageListener(WHTPostcardPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageDownloaded(Bitmap bitmap) {
        activity.brandingBitmap = bitmap;
    }
}
