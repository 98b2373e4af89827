/*
 * Runs on the scheduler's executor, so the caller learns the outcome only through the callback: an
 * IllegalArgumentException when no backend is registered under the request's name, null once the
 * guarded call returns, or whatever exception was thrown along the way. The event passed on is the
 * backend's decorated copy, bundled with the scheduler and request.
 */
package app.scheduling;

import com.applovin.exoplayer2.a.PersistAndScheduleCallbacks;

import java.util.logging.Logger;

import backend.Backend;
import events.EventData;
import events.EventRecord;
import transport.ScheduleCallback;

// Looks up the backend for the event, hands the prepared event on and reports the outcome to the callback.
public final class SchedulingTask implements Runnable {
    public final DefaultScheduler scheduler;
    public final EventRecord request;
    public final ScheduleCallback callback;
    public final EventData sink;

    public SchedulingTask(DefaultScheduler scheduler, EventRecord request, ScheduleCallback callback, EventData sink) {
        this.scheduler = scheduler;
        this.request = request;
        this.callback = callback;
        this.sink = sink;
    }

    @Override
    public final void run() {
        EventRecord request = this.request;
        ScheduleCallback callback = this.callback;
        EventData event = this.sink;
        DefaultScheduler scheduler = this.scheduler;
        Logger logger = DefaultScheduler.LOGGER;
        try {
            Backend backend = scheduler.backendRegistry.get(request.name());
            if (backend == null) {
                // For a request named x this gives "Transport backend 'x' is not registered"; the
                // same text is logged and carried by the exception, and the guard is never called.
                String format = String.format("Transport backend '%s' is not registered", request.name());
                logger.warning(format);
                callback.onSchedule(new IllegalArgumentException(format));
                return;
            }
            EventData decorated = backend.decorate(event);
            scheduler.guard.runGuarded(new PersistAndScheduleCallbacks(scheduler, request, decorated));
            // Success is reported once runGuarded returns without throwing.
            callback.onSchedule(null);
        } catch (Exception e) {
            logger.warning("Error scheduling event " + e.getMessage());
            callback.onSchedule(e);
        }
    }
}
