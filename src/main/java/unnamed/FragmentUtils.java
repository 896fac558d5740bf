/*
 * Looks up fragments either by id in an activity's support fragment manager or by tag among a
 * parent fragment's children; both return null when nothing matches.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class FragmentUtils {

    public static Fragment findById(FragmentActivity activity, int id) {
        return activity.getSupportFragmentManager().findFragmentById(id);
    }

    /** Finds a fragment that the parent's child fragment manager holds under the tag. */
    public static Fragment findByTag(Fragment parent, String tag) {
        return parent.getChildFragmentManager().findFragmentByTag(tag);
    }
}
