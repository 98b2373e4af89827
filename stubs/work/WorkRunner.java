// Stand-in for the datatransport WorkInitializer: holds what it would plan pending uploads with.
package work;

import java.util.concurrent.Executor;

import guard.SyncGuard;
import storage.EventStorage;

public final class WorkRunner {
    public final Executor executor;
    public final EventStorage storage;
    public final TaskPlanner planner;
    public final SyncGuard guard;

    public WorkRunner(Executor executor, EventStorage storage, TaskPlanner planner, SyncGuard guard) {
        this.executor = executor;
        this.storage = storage;
        this.planner = planner;
        this.guard = guard;
    }
}
