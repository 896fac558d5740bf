/*
 * Reads an asset file as UTF-8 text through the application's AssetManager, so it works only once
 * WDTBaseApplication.getInstance() has been set.
 */
package unnamed;

import android.widget.TextView;

import com.valteno.android.common.application.WDTBaseApplication;

import java.io.IOException;
import java.io.InputStream;

public class AssetTextLoader {

    public static void load(String path, TextView textView) {
        textView.setText(read(path));
    }

    /** The asset's text, or null when it can't be read. */
    public static String read(String path) {
        // try-with-resources closes the stream both on the return and when an IOException is
        // thrown.
        try (InputStream in = WDTBaseApplication.getInstance().getAssets().open(path)) {
            return new String(in.readAllBytes(), "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
