// Stand-in for the datatransport SynchronizationGuard: runs a job inside the store's critical section.
package guard;

public interface SyncGuard {
    <T> T runGuarded(Job<T> job);

    interface Job<T> {
        T execute();
    }
}
