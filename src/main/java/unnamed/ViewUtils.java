/*
 * Replaces any earlier click listener, since a View holds only one.
 */
package unnamed;

import android.view.View;

public class ViewUtils {

    public static void addListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
