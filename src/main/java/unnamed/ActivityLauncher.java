/*
 * Starts the given activity class from the context, with the extras copied into the Intent and the
 * flags added to it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityLauncher {

    public static void start(Context context, Class<?> activityClass, Bundle extras, int flags) {
        context.startActivity(new Intent(context, activityClass).putExtras(extras).addFlags(flags));
    }
}
