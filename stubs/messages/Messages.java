// Stand-in for the datatransport client-health messages: why a logged event was dropped.
package messages;

public final class Messages {

    public enum MessageType {
        REASON_UNKNOWN,
        MESSAGE_TOO_OLD,
        CACHE_FULL,
        PAYLOAD_TOO_BIG,
        MAX_RETRIES_REACHED,
        INVALID_PAYLOD,
        SERVER_ERROR
    }
}
