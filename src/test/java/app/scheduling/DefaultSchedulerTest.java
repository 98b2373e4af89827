/*
 * Builds DefaultScheduler from lambdas and anonymous classes that all write to one log, with an
 * executor that only collects Runnables so the test decides when work runs. schedule() does
 * nothing until its task runs. The task then looks up the backend by the record's name, decorates
 * the event, and inside the guard stores the record with the decorated event and plans attempt 1,
 * reporting null to the callback. For an unknown backend the callback gets an
 * IllegalArgumentException before the guard, store or planner is reached.
 */
package app.scheduling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import backend.BackendRegistry;
import common.EventPriority;
import events.EventData;
import events.EventRecord;
import guard.SyncGuard;
import storage.EventStorage;
import work.TaskPlanner;

public class DefaultSchedulerTest {

    @Test
    public void schedulerHandsTheDecoratedEventToStoreAndPlannerOnItsExecutor() {
        List<String> log = new ArrayList<>();
        EventData decorated = new EventData("open_app", new HashMap<>()).toBuilder().put("backend", "cct").build();
        // Only "cct" has a backend, and its decorator ignores its input and returns the prebuilt
        // decorated event; any other name gets null.
        BackendRegistry backends = name -> "cct".equals(name) ? event -> decorated : null;
        EventStorage store = new EventStorage() {
            @Override
            public void persist(EventRecord record, EventData event) {
                log.add("stored " + record.name() + " " + event.metadata);
            }

            @Override
            public Iterable<EventRecord> snapshot() {
                return Collections.emptyList();
            }

            @Override
            public int cleanUp() {
                return 0;
            }
        };
        TaskPlanner planner = (record, attempt) -> log.add("planned " + record.name() + " " + attempt);
        SyncGuard guard = new SyncGuard() {
            @Override
            public <T> T runGuarded(Job<T> job) {
                log.add("guarded");
                return job.execute();
            }
        };
        List<Runnable> executor = new ArrayList<>();
        // The callback's result is preset to a non-null exception, so assertNull proves that the
        // callback ran and reported null.
        Exception[] outcome = new Exception[1];
        DefaultScheduler scheduler = new DefaultScheduler(executor::add, backends, planner, store, guard);

        EventRecord cct = EventRecord.newBuilder().setName("cct").setPriority(EventPriority.DEFAULT).build();
        outcome[0] = new Exception("not called");
        scheduler.schedule(error -> outcome[0] = error, new EventData("open_app", new HashMap<>()), cct);
        assertTrue("nothing runs before the executor does", log.isEmpty());
        executor.get(0).run();
        assertNull(outcome[0]);
        assertEquals(Arrays.asList("guarded", "stored cct {backend=cct}", "planned cct 1"), log);

        EventRecord unknown = EventRecord.newBuilder().setName("missing").build();
        scheduler.schedule(error -> outcome[0] = error, new EventData("open_app", new HashMap<>()), unknown);
        executor.get(1).run();
        assertTrue(outcome[0] instanceof IllegalArgumentException);
        // The log is still at three entries, so the failed lookup stopped the work before the
        // guard was entered.
        assertEquals(3, log.size());
    }
}
