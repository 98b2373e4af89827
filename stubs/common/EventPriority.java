// Stand-in for the datatransport Priority: how soon an event should be sent.
package common;

public enum EventPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
