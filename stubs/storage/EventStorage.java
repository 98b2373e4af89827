// Stand-in for the datatransport EventStore: keeps an event of a transport context for upload.
package storage;

import events.EventData;
import events.EventRecord;

public interface EventStorage {
    void signal(EventRecord record, EventData event);
}
