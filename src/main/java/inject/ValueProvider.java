/*
 * A one-method source that callers pull values from on demand, with no arguments.
 */
package inject;

/**
 * Supplies a value of type T on each get(); the providers in app.di, app.scheduling and
 * app.services implement it.
 */
public interface ValueProvider<T> {
    T get();
}
