/*
 * Tests DoubleCheckProvider's caching. The wrapped ScopedProvider runs only once, wrapping a
 * provider that already caches returns it unchanged, and a reentrant get() that disagrees with the
 * stored value throws.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import inject.ValueProvider;

public class DoubleCheckProviderTest {

    @Test
    public void memoizesTheFirstValueOfItsDelegate() {
        // A one-element array lets the lambda count its calls through a captured final reference.
        int[] calls = {0};
        ScopedProvider<Object> counting = () -> {
            calls[0]++;
            return new Object();
        };
        ValueProvider<Object> provider = DoubleCheckProvider.of(counting);

        Object first = provider.get();
        assertSame(first, provider.get());
        assertEquals(1, calls[0]);
        // An already-caching provider comes back unchanged.
        assertSame(provider, DoubleCheckProvider.of((ScopedProvider<Object>) provider));
        // Wrapping an InstanceProvider still yields that provider's own instance.
        assertSame("x", DoubleCheckProvider.of(new InstanceProvider<>("x")).get());
    }

    @Test
    public void recursiveCallReturningAnotherValueIsAnError() {
        DoubleCheckProvider<Object>[] holder = new DoubleCheckProvider[1];
        int[] depth = {0};
        holder[0] = new DoubleCheckProvider<>(() -> {
            // the first call reenters get(), which stores a value; then it returns another one
            if (depth[0]++ == 0) holder[0].get();
            return new Object();
        });

        // The outer call ends with an object different from the one the inner call stored, and
        // get() rejects this with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> holder[0].get());
    }
}
