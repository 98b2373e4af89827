// Stand-in for Firebase Messaging's service starter (renamed messaging.IntentLauncher): launch hands the intent to the
// context's service and gives its result code in a task.
package messaging;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class IntentLauncher {
    public static Task<Integer> launch(Context context, Intent intent) {
        try {
            context.startService(intent);
            return Tasks.forResult(-1);
        } catch (RuntimeException e) {
            return Tasks.forResult(402);
        }
    }
}
