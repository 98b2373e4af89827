// Stand-in for the Firebase Messaging holder (renamed z8.m0_2) of the executor its task forwarding
// runs on; TaskCallbackHandler reads it when it forwards a task's outcome. Threads start only when
// a job is given.
package z8;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class m0_2 {
    public static final ExecutorService a = Executors.newSingleThreadExecutor();
}
