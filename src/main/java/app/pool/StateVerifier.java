/*
 * Holds only a nested flag class. inPool is volatile, so a write on one thread is visible to reads
 * on another.
 */
package app.pool;

/**
 * Tracks whether a pooled item is in its pool; Pools.ManagedPool sets the flag on acquire and
 * release.
 */
public final class StateVerifier {

    public static final class PoolState {
        public volatile boolean inPool;
    }
}
