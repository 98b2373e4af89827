// Stand-in for Firebase Remote Config's ConfigCacheClient: holds one ConfigResult in memory; put
// stores it on the config executor.
package configstore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

public final class ConfigCache {
    private final Executor executor;
    private ConfigResult stored;

    public ConfigCache(Executor executor) {
        this.executor = executor;
    }

    /** A completed task with the stored result, or null when nothing is stored. */
    public synchronized Task<ConfigResult> get() {
        return Tasks.forResult(stored);
    }

    /**
     * Holds the result in memory only, unlike ConfigCacheClient, which also writes it to file
     * storage, so nothing survives a restart.
     */
    public Task<ConfigResult> put(ConfigResult result) {
        return Tasks.call(executor, () -> {
            synchronized (this) {
                stored = result;
            }
            return result;
        });
    }

    public synchronized void clear() {
        stored = null;
    }
}
