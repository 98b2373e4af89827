// Stand-in for the continuation Firebase Remote Config's fetch runs after reading the fetched
// cache: fetches again unless the last fetch is newer than the minimum interval.
package configstore;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public final class ConfigFetchContinuation implements Continuation<ConfigResult, Task<ConfigFetchHandler.FetchResponse>> {
    private final ConfigFetchHandler fetchHandler;
    private final long minimumFetchIntervalInSeconds;

    public ConfigFetchContinuation(ConfigFetchHandler fetchHandler, long minimumFetchIntervalInSeconds) {
        this.fetchHandler = fetchHandler;
        this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
    }

    @Override
    public Task<ConfigFetchHandler.FetchResponse> then(Task<ConfigResult> cachedFetch) {
        return fetchHandler.fetchIfCacheExpired(cachedFetch, minimumFetchIntervalInSeconds);
    }
}
