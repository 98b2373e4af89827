// Stand-in for the Facebook SDK's CrashShieldHandler: a class that threw once is marked as crashing
// and its guarded code is skipped from then on; the error is logged.
package app.guard;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public final class CrashGuard {
    private static final Set<Object> crashing = new HashSet<>();

    public static synchronized boolean isCrashing(Object o) {
        return crashing.contains(o);
    }

    public static synchronized void handleThrowable(Object o, Throwable e) {
        crashing.add(o);
        Log.w("CrashGuard", "Disabled after an error in " + o, e);
    }
}
