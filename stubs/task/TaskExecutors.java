// Stand-in for Play Core's TaskExecutors (renamed task.TaskExecutors): mainThread runs on the main looper.
package task;

import android.os.Handler;
import android.os.Looper;

public final class TaskExecutors {
    public static final TaskExecutor mainThread = command -> new Handler(Looper.getMainLooper()).post(command);
}
