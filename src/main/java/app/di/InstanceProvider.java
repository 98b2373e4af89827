/*
 * Provider that returns the instance passed to its constructor on every get, null included.
 */
package app.di;

public final class InstanceProvider<T> implements ScopedProvider<T> {

    public final T instance;

    public InstanceProvider(T instance) {
        this.instance = instance;
    }

    @Override
    public T get() {
        return instance;
    }


}
