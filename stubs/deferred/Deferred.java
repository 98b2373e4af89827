// Stand-in for Firebase components' Deferred (renamed deferred.Deferred): the handler (DeferredRegistryListener) told
// of the provider once it is available.
package deferred;

import inject.ValueProvider;

public interface Deferred<T> {
    interface DeferredRegistryListener<T> {
        void onResult(ValueProvider<T> provider);
    }
}
