/*
 * Starts itself from the constructor, so creating an instance begins the download; an AsyncTask
 * runs only once, so each download needs a new instance.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;

/**
 * Downloads an image in the background and hands it, or null on failure, to the listener on the
 * main thread. A width of 0 keeps the image's own size.
 */
public class ImageDownloadTask extends AsyncTask<String, Void, Bitmap> {

    public interface Listener {
        void onImageDownloaded(Bitmap bitmap);
    }

    private final int width;
    private final int height;
    private final Listener listener;

    public ImageDownloadTask(String url, int width, int height, Listener listener) {
        this.width = width;
        this.height = height;
        this.listener = listener;
        // execute must be called on the main thread, so the task has to be built there; the fields
        // are set before it so that the callbacks can use them.
        execute(url);
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        try {
            byte[] data = HttpUtils.request(urls[0], null);
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            // A decode failure gives null. Otherwise, with a width of 100 and a height of 50, the
            // image is stretched to 100 by 50 whatever its own proportions.
            return bitmap == null || width == 0 ? bitmap : Bitmap.createScaledBitmap(bitmap, width, height, true);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        listener.onImageDownloaded(bitmap);
    }
}
