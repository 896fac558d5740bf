/*
 * Resolves strings and drawables through the application singleton, so callers need no Context of
 * their own; drawables come from the themeless Resources.getDrawable(int).
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.valteno.android.common.application.WDTBaseApplication;

public class ResourceUtils {

    public static String getString(int resId) {
        return WDTBaseApplication.getInstance().getString(resId);
    }

    public static Drawable getDrawable(int resId) {
        return WDTBaseApplication.getInstance().getResources().getDrawable(resId);
    }
}
