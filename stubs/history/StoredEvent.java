// Stand-in for the datatransport's generated PersistedEvent value class.
package history;

import events.EventData;
import events.EventRecord;

public final class StoredEvent implements PendingEvent {
    private final long id;
    private final EventRecord record;
    private final EventData event;

    public StoredEvent(long id, EventRecord record, EventData event) {
        // No null checks, unlike generated PersistedEvent, which throws NullPointerException.
        this.id = id;
        this.record = record;
        this.event = event;
    }

    @Override
    public long id() {
        return id;
    }

    @Override
    public EventRecord getRecord() {
        return record;
    }

    @Override
    public EventData event() {
        return event;
    }
}
