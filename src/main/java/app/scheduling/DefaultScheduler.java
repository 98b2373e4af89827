/*
 * Moves scheduling off the caller's thread: schedule wraps its arguments in a SchedulingTask and
 * returns at once, and that task later uses the backend registry, guard and logger held here. All
 * five dependencies are fixed at construction.
 */
package app.scheduling;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import backend.BackendRegistry;
import events.EventData;
import events.EventRecord;
import guard.SyncGuard;
import runtime.TransportRuntime;
import storage.EventStorage;
import transport.ScheduleCallback;
import work.TaskPlanner;

// Runs each scheduling request on the executor.
public final class DefaultScheduler implements Scheduler {
    /**
     * Named after TransportRuntime, so warnings from SchedulingTask are logged under that class's
     * logger.
     */
    public static final Logger LOGGER;
    public final Executor executor;
    public final BackendRegistry backendRegistry;
    public final TaskPlanner workScheduler;
    public final EventStorage eventStore;
    public final SyncGuard guard;

    static {
        Logger logger = Logger.getLogger(TransportRuntime.class.getName());
        LOGGER = logger;
    }

    public DefaultScheduler(Executor executor, BackendRegistry backendRegistry, TaskPlanner workScheduler, EventStorage eventStore, SyncGuard guard) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;
        this.guard = guard;
    }

    @Override
    public final void schedule(ScheduleCallback callback, EventData event, EventRecord context) {
        // The record becomes the task's request and the event data its sink, in the task
        // constructor's order.
        this.executor.execute(new SchedulingTask(this, context, callback, event));
    }
}
