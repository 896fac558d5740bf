/*
 * Builds a MediaUploader for the "url" string of a config; a missing key or a null config gives an
 * uploader whose URL is null.
 */
package com.valteno.android.whitelabel.fragments.media;

import unnamed.JsonConfig;
import unnamed.JsonUtils;
import unnamed.MediaUploader;

public class UploaderFactory {

    /** An uploader for the config's "url". */
    public static MediaUploader create(JsonConfig config) {
        return new MediaUploader(JsonUtils.getString(config, "url"));
    }
}
