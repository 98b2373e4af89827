// Stand-in for the continuation Firebase Remote Config's fetch runs after reading the fetched
// cache: fetches again unless the last fetch is newer than the minimum interval.
package configstore;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.a_2;

public final class ConfigFetchContinuation implements Continuation<ConfigResult, Task<a_2.a_3>> {
    private final a_2 fetchHandler;
    private final long minimumFetchIntervalInSeconds;

    public ConfigFetchContinuation(a_2 fetchHandler, long minimumFetchIntervalInSeconds) {
        this.fetchHandler = fetchHandler;
        this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
    }

    @Override
    public Task<a_2.a_3> then(Task<ConfigResult> cachedFetch) {
        return fetchHandler.fetchIfCacheExpired(cachedFetch, minimumFetchIntervalInSeconds);
    }
}
