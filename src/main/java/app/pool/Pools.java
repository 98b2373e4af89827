package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;

import app.pool.StateVerifier.PoolState;
import v0.f_2;

public final class Pools {
    /**
     * Default resetter used by createPool; it leaves returned items untouched.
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

    public static final class ManagedPool<T> implements v0.d_2<T> {
        public final Factory<T> factory;
        public final v0.d_2<T> pool;
        public final Resetter<T> resetter;

        public ManagedPool(@NonNull f_2 basePool, @NonNull Factory factory, @NonNull Resetter resetter) {
            this.pool = basePool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override // v0.d_2
        public final T b() {
            // When the base pool yields null, the factory makes a fresh instance.
            T instance = (T) this.pool.b();
            if (instance == null) {
                instance = this.factory.create();
                if (Log.isLoggable("FactoryPools", 2)) {
                    Log.v("FactoryPools", "Created new " + ((Object) instance.getClass()));
                }
            }
            // Items handed out are marked as not in the pool. Items that are not Poolable carry no
            // state.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getState().inPool = false;
            }
            return instance;
        }

        @Override // v0.d_2
        public final boolean a(@NonNull T instance) {
            // Items are marked in-pool and reset before the base pool sees them, and its result is
            // returned as is.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getState().inPool = true;
            }
            this.resetter.reset(instance);
            return this.pool.a(instance);
        }
    }

    @NonNull
    public static <T> ManagedPool<T> createPool(int size, @NonNull Factory<T> factory) {
        // size goes straight to the base pool.
        f_2 basePool = new f_2(size);
        Resetter resetter = NO_OP_RESETTER;
        return new ManagedPool<>(basePool, factory, resetter);
    }
}
