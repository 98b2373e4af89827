// Stand-in for the datatransport EventStore: keeps events of a transport context for upload, lists
// the contexts with events waiting, and drops old events.
package storage;

import events.EventData;
import events.EventRecord;

public interface EventStorage {
    void persist(EventRecord record, EventData event);

    Iterable<EventRecord> snapshot();

    /** Drops the events too old to send and gives how many went. */
    int cleanUp();
}
