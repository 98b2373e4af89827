// Stand-in for Firebase Messaging's topics subscriber (renamed sync.SyncScheduler): pending topic operations (queue),
// whether a sync runs, and startSync(delay); nothing is sent.
package sync;

import android.util.Log;

import java.util.ArrayDeque;

public final class SyncScheduler {
    public final ArrayDeque<String> queue = new ArrayDeque<>();
    public boolean syncing;

    public synchronized void startSync(long delaySeconds) {
        syncing = true;
        Log.d("SyncScheduler", "startSync in " + delaySeconds + " s, " + queue.size() + " pending");
    }
}
