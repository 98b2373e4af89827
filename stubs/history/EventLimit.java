// Stand-in for the datatransport EventStoreConfig: how many events one batch loads at most.
package history;

public final class EventLimit {
    private final int maxCount;

    public EventLimit(int maxCount) {
        this.maxCount = maxCount;
    }

    public int maxCount() {
        return maxCount;
    }
}
