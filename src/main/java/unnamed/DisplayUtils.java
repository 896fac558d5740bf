/*
 * Converts dp to pixels by the screen density; for example, 16 dp at density 2.0 gives 32 px.
 */
package unnamed;

import com.valteno.android.common.application.WDTBaseApplication;

public class DisplayUtils {

    public static float dpToPx(float dp) {
        return dp * WDTBaseApplication.getInstance().getResources().getDisplayMetrics().density;
    }
}
