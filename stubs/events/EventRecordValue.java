// Stand-in for the datatransport's generated TransportContext builder holder.
package events;

import common.EventPriority;

public final class EventRecordValue {

    public static final class Builder {
        private String name;
        private EventPriority priority = EventPriority.DEFAULT;
        public byte[] timestamp;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setPriority(EventPriority priority) {
            this.priority = priority;
            return this;
        }

        public EventRecord build() {
            // No name check here; the generated TransportContext builder throws
            // IllegalStateException.
            return new EventRecord(name, priority, timestamp);
        }
    }
}
