/*
 * Bitmap helpers that use the application's content resolver and resources: they draw a view into
 * a bitmap, decode from a URI or a resource with optional scaling, compress to bytes, and share an
 * image through MediaStore and a chooser. share() chains these steps: it compresses the image to
 * JPEG at quality 90, writes it into a new MediaStore entry, then sends that entry's URI.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.valteno.android.common.application.WDTBaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageUtils {

    /** What the view shows, drawn into a bitmap of its size. */
    public static Bitmap getBitmap(View view) {
        // The view must already be laid out, because a width or height of 0 makes createBitmap
        // throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The image at the URI scaled to the size; null when it can't be read. */
    public static Bitmap decodeUri(Uri uri, int width, int height) {
        try (InputStream in = WDTBaseApplication.getInstance().getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // Scaling ignores the aspect ratio, so a 1280 by 960 photo asked for at 640 by 640 is
            // squeezed into a square.
            return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
        } catch (IOException e) {
            return null;
        }
    }

    /** The image resource, scaled to the size unless the width is 0. */
    public static Bitmap decodeResource(int resId, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeResource(WDTBaseApplication.getInstance().getResources(), resId);
        // A width of 0 returns the decoded resource unscaled, whatever the height is.
        return width == 0 ? bitmap : Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static byte[] compress(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Returns null when compress reports failure; the in-memory stream needs no closing.
        return bitmap.compress(format, quality, out) ? out.toByteArray() : null;
    }

    /** Saves the image as a JPEG in MediaStore and offers it to other apps with the subject and text. */
    public static void share(Activity activity, Bitmap image, String subject, String text) {
        ContentResolver resolver = activity.getContentResolver();
        // Empty ContentValues create an entry with default fields, and its URI is what the share
        // intent carries.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        try (OutputStream out = resolver.openOutputStream(uri)) {
            out.write(compress(image, Bitmap.CompressFormat.JPEG, 90));
        } catch (IOException e) {
            // When the write fails, share returns without opening the chooser.
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, text);
        // The chooser's title reuses the subject.
        activity.startActivity(Intent.createChooser(intent, subject));
    }
}
