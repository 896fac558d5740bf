/*
 * Posts to the main looper through a new Handler on each call, so this class keeps no handle for
 * cancelling a task.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class TaskScheduler {

    /** Runs the task on the main thread once the delay has passed. */
    public static void schedule(Runnable task, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMs);
    }
}
