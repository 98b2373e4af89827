// Stand-in for the datatransport TransportContext: the backend name, priority and extras
// (timestamp) an event is sent with.
package events;

import common.EventPriority;

import java.util.Arrays;

public final class EventRecord {
    private final String name;
    private final EventPriority priority;
    private final byte[] timestamp;

    public EventRecord(String name, EventPriority priority, byte[] timestamp) {
        this.name = name;
        this.priority = priority;
        this.timestamp = timestamp;
    }

    public String name() {
        return name;
    }

    public EventPriority priority() {
        return priority;
    }

    public byte[] timestamp() {
        return timestamp;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EventRecord && name.equals(((EventRecord) o).name)
                && priority == ((EventRecord) o).priority && Arrays.equals(timestamp, ((EventRecord) o).timestamp);
    }

    @Override
    public int hashCode() {
        return (name.hashCode() * 31 + priority.hashCode()) * 31 + Arrays.hashCode(timestamp);
    }
}
