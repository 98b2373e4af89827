package app.di;

import inject.ValueProvider;

/**
 * {@link ValueProvider} implementation which uses a variant of double-checked locking to ensure that an
 * instance is only created once.
 */
public final class DoubleCheckProvider<T> implements ScopedProvider<T> {
    /**
     * The singleton instance we use to indicate that an object has not yet been initialized.
     */
    public static final Object UNINITIALIZED = new Object();

    /**
     * Provider that creates the value; cleared once the value is cached.
     */
    public volatile ValueProvider<T> delegate;

    /**
     * Will either be {@link #UNINITIALIZED} or an instance of type {@code T}, depending on whether or
     * not the scoped object has been requested already.
     */
    public volatile Object instance = UNINITIALIZED;

    public DoubleCheckProvider(ScopedProvider<T> delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns a {@link ValueProvider} that caches the value from the given delegate provider.
     */
    @SuppressWarnings("unchecked")
    public static ValueProvider of(ScopedProvider delegate) {
        // An existing caching provider is returned unchanged instead of being wrapped again.
        return (Object) delegate instanceof DoubleCheckProvider ? delegate : new DoubleCheckProvider(delegate);
    }

    /**
     * Resolves a T value (if necessary), caches it, and returns the cached value.
     *
     * @return the value
     */
    @Override
    public T get() {
        // Fast path: once initialized, the value is returned without locking, using one volatile
        // read.
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                // Read again under the lock because another thread may have stored the value
                // meanwhile.
                result = instance;
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    // delegate.get() can reenter get() on this thread and store a value; the same
                    // result is accepted, a different one is an error.
                    Object current = instance;
                    if (current != UNINITIALIZED && current != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                                + current + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    // Written before the delegate is cleared, so any reader seeing a null delegate
                    // also sees the value.
                    instance = result;
                    // the delegate is not needed any more once the value is cached
                    delegate = null;
                }
            }
        }
        @SuppressWarnings("unchecked")
                T typedResult = (T) result;
        return typedResult;
    }
}
