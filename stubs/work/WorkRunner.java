// Stand-in for the datatransport WorkInitializer: the store whose waiting contexts it would plan
// uploads for, and the planner.
package work;

import java.util.concurrent.Executor;

import guard.SyncGuard;
import storage.EventStorage;

public final class WorkRunner {
    public final Executor executor;
    public final EventStorage items;
    public final TaskPlanner dispatcher;
    public final SyncGuard guard;

    public WorkRunner(Executor executor, EventStorage items, TaskPlanner dispatcher, SyncGuard guard) {
        this.executor = executor;
        this.items = items;
        this.dispatcher = dispatcher;
        this.guard = guard;
    }
}
