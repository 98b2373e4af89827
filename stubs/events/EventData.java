// Stand-in for the datatransport EventInternal: a named event with its metadata entries.
package events;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EventData {
    public final String name;
    public final Map<String, String> metadata;

    public EventData(String name, Map<String, String> metadata) {
        this.name = name;
        this.metadata = metadata;
    }

    public Builder toBuilder() {
        return new Builder(name, new LinkedHashMap<>(metadata));
    }

    public static final class Builder {
        private final String name;
        private final Map<String, String> metadata;

        Builder(String name, Map<String, String> metadata) {
            this.name = name;
            this.metadata = metadata;
        }

        public Builder put(String key, String value) {
            metadata.put(key, value);
            return this;
        }

        public EventData build() {
            return new EventData(name, metadata);
        }
    }
}
