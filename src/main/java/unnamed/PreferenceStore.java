/*
 * Reads go straight to the default SharedPreferences, while writes and removals queue on one
 * shared static editor that getString can't see until commit. commit writes synchronously and
 * drops that editor, so the next write opens a fresh one.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.valteno.android.common.application.WDTBaseApplication;

/**
 * The app's shared preferences. Changes are kept in one editor until commit().
 */
public class PreferenceStore {

    private static SharedPreferences.Editor editor;

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(WDTBaseApplication.getInstance());
    }

    private static SharedPreferences.Editor editor() {
        if (editor == null) {
            editor = preferences().edit();
        }
        return editor;
    }

    public static String getString(String key) {
        return preferences().getString(key, null);
    }

    /**
     * The value comes first and the key second, the reverse of SharedPreferences.Editor.
     */
    public static void putString(String value, String key) {
        editor().putString(key, value);
    }

    public static void remove(String key) {
        editor().remove(key);
    }

    public static void commit() {
        editor().commit();
        editor = null;
    }
}
