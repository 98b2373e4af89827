// Stand-in for a datatransport TransportBackend: decorates an event before it is stored.
package backend;

import events.EventData;

public interface Backend {
    EventData decorate(EventData event);
}
