/*
 * Single-method contract: an implementation takes the event and its context record and reports the
 * outcome through the callback instead of a return value.
 */
package app.scheduling;

import events.EventData;
import events.EventRecord;
import transport.ScheduleCallback;

/**
 * Schedules an event of a transport context for upload and reports the outcome to the callback.
 */
public interface Scheduler {
    void schedule(ScheduleCallback callback, EventData event, EventRecord context);
}
