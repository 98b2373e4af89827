// Stand-in for the datatransport PersistedEvent: a stored event with its id and transport context.
package history;

import events.EventData;
import events.EventRecord;

public interface PendingEvent {
    long id();

    EventRecord getRecord();

    EventData event();
}
