package app.di;

import inject.ValueProvider;

/**
 * A {@link ValueProvider} that backs a scoped binding.
 *
 * @param <T> the type to provide
 */
public interface ScopedProvider<T> extends ValueProvider<T> {
}
