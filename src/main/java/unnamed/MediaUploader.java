/*
 * Uploading does nothing until setActive(true) has been called. The title, email, description and
 * every metadata entry become query parameters on the URL, and the JPEG goes as the POST body
 * through HttpUtils. The server's response text is taken as the upload's id.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.Map;

/**
 * Uploads a JPEG with its fields to the media feed's URL, in the background, and reports the
 * upload's id or its failure to the listener on the main thread. An inactive uploader uploads
 * nothing.
 */
public class MediaUploader {

    public interface Listener {
        void onUploadSucceeded(String id);

        void onUploadFailed(Exception error);
    }

    private final String url;
    private boolean active;
    /**
     * This must be set before an active upload, because upload iterates over its entries.
     */
    private Map<String, Object> metadata;

    public MediaUploader(String url) {
        this.url = url;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setMetadata(Map<String, Object> metadata) {
        this.metadata = metadata;
    }

    public void upload(String title, String email, String description, final byte[] jpeg, final Listener listener) {
        if (!active) {
            return;
        }
        // appendQueryParameter encodes each value, so a space in the title is sent escaped.
        final Uri.Builder request = Uri.parse(url).buildUpon()
                .appendQueryParameter("title", title)
                .appendQueryParameter("email", email)
                .appendQueryParameter("description", description);
        for (Map.Entry<String, Object> field : metadata.entrySet()) {
            // String.valueOf turns each value into text, so 3 becomes "3" and a null value becomes
            // "null".
            request.appendQueryParameter(field.getKey(), String.valueOf(field.getValue()));
        }
        // The result is typed Object so that one value can carry either the response text or the
        // IOException to onPostExecute on the main thread.
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... none) {
                try {
                    return new String(HttpUtils.request(request.toString(), jpeg), "UTF-8");
                } catch (IOException e) {
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                if (result instanceof String) {
                    listener.onUploadSucceeded((String)result);
                } else {
                    listener.onUploadFailed((Exception)result);
                }
            }
        }.execute();
    }
}
