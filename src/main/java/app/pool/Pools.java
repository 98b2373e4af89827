/*
 * Wraps a fixed-capacity SynchronizedPool so that acquire falls back to a factory when the pool is
 * empty and release runs a resetter before handing an object back. Objects implementing Poolable
 * have their PoolState.inPool flag cleared on acquire and set on release, so state checks can tell
 * whether an instance is currently pooled. createPool builds such a pool with a resetter that does
 * nothing.
 */
package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;

import androidx.core.util.Pools.SynchronizedPool;

import app.pool.StateVerifier.PoolState;

public final class Pools {
    /**
     * Shared by every pool from createPool; it leaves released objects unchanged.
     */
    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public final void reset(@NonNull Object obj) {
        }
    };

    public interface Poolable {
        @NonNull
        PoolState getState();
    }

    public interface Factory<T> {
        T create();
    }

    public interface Resetter<T> {
        void reset(@NonNull T item);
    }

    /**
     * Both the flag update and the reset go through this class; calling the base pool directly
     * skips them.
     */
    public static final class ManagedPool<T> implements androidx.core.util.Pools.Pool<T> {
        public final Factory<T> factory;
        public final androidx.core.util.Pools.Pool<T> pool;
        public final Resetter<T> resetter;

        public ManagedPool(@NonNull SynchronizedPool<T> basePool, @NonNull Factory factory, @NonNull Resetter resetter) {
            this.pool = basePool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override // androidx.core.util.Pools.Pool
        public final T acquire() {
            // An empty base pool returns null, so the factory makes a new instance, logged by
            // class when verbose logging is on for the FactoryPools tag.
            T instance = (T) this.pool.acquire();
            if (instance == null) {
                instance = this.factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + instance.getClass());
                }
            }
            if (instance instanceof Poolable) {
                ((Poolable) instance).getState().inPool = false;
            }
            return instance;
        }

        @Override // androidx.core.util.Pools.Pool
        public final boolean release(@NonNull T instance) {
            // The flag is set and the reset runs even when the base pool is full, in which case
            // release returns false and the instance is dropped.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getState().inPool = true;
            }
            this.resetter.reset(instance);
            return this.pool.release(instance);
        }
    }

    @NonNull
    public static <T> ManagedPool<T> createPool(int size, @NonNull Factory<T> factory) {
        // size is the most idle instances kept; SynchronizedPool rejects a size of zero or less
        // with IllegalArgumentException.
        SynchronizedPool<T> basePool = new SynchronizedPool<>(size);
        Resetter resetter = NO_OP_RESETTER;
        return new ManagedPool<>(basePool, factory, resetter);
    }
}
