/*
 * Decodes a photo at the requested size and paints the postcard onto a mutable copy of it.
 * Non-empty text fields are stacked from the top-left, the logo goes at the top-right and the
 * branding at the bottom-left. Fields come from Postcard.getMetadata, so setters called before
 * render show up in the drawing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;

import java.util.Map;

/**
 * Draws a postcard: the photo at the given size with the postcard's texts, the station logo and the
 * branding image on it.
 */
public class PostcardRenderer {

    /**
     * This is the fixed drawing order, top to bottom; other keys in the map are never drawn.
     */
    private static final String[] TEXT_FIELDS = { "weatherLabel", "temperature", "locationName", "caption", "userLocation" };

    private final Context context;
    private final Postcard postcard;

    private PostcardRenderer(Context context, Postcard postcard) {
        this.context = context;
        this.postcard = postcard;
    }

    public static PostcardRenderer create(Context context, Postcard postcard) {
        return new PostcardRenderer(context, postcard);
    }

    /** The drawn postcard; null when the photo can't be read. */
    public Bitmap render(String photoUri, int width, int height, Bitmap logo, Bitmap branding) {
        Bitmap photo = ImageUtils.decodeUri(Uri.parse(photoUri), width, height);
        if (photo == null) {
            return null;
        }
        // Canvas needs a mutable bitmap, hence the ARGB_8888 copy made mutable.
        Bitmap result = photo.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(2, 1, 1, Color.BLACK);
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().density);

        float y = paint.getTextSize() * 1.5f;
        Map<String, Object> fields = postcard.getMetadata();
        for (String name : TEXT_FIELDS) {
            Object text = fields.get(name);
            // Skips missing and empty values; a temperature of 0 is an Integer, not "", so it
            // still draws as "0°".
            if (text != null && !"".equals(text)) {
                canvas.drawText(name.equals("temperature") ? text + "°" : text.toString(), 10, y, paint);
                y += paint.getTextSize() * 1.25f;
            }
        }
        if (logo != null) {
            canvas.drawBitmap(logo, width - logo.getWidth() - 10, 10, null);
        }
        if (branding != null) {
            canvas.drawBitmap(branding, 10, height - branding.getHeight() - 10, null);
        }
        return result;
    }
}
