// Stand-in for FirebaseRemoteConfig: three config caches (fetched, activated, defaults), the fetch
// handler whose "server" is a JSON file on this machine (see ConfigFetchHandler), activate, and getString. All
// cache writes and continuations run on one background thread.
package remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.applovin.exoplayer2.a.ConfigActivateCallbacks;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import configstore.ConfigCache;
import configstore.ConfigMetadata;
import configstore.ConfigResult;

public final class RemoteConfigClient {
    public final Context context;
    public final Executor executor;
    /** Configs fetched and not yet activated. */
    public final ConfigCache primaryCache;
    /** The active configs, read first by getString. */
    public final ConfigCache secondaryCache;
    /** In-app defaults, read when the active configs lack a key. */
    public final ConfigCache defaultsCache;
    public final ConfigFetchHandler fetchHandler;

    public RemoteConfigClient(Context context) {
        this.context = context;
        executor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "remote-config");
            thread.setDaemon(true);
            return thread;
        });
        primaryCache = new ConfigCache(executor);
        secondaryCache = new ConfigCache(executor);
        defaultsCache = new ConfigCache(executor);
        fetchHandler = new ConfigFetchHandler(executor, primaryCache,
                new ConfigMetadata(context.getSharedPreferences("remote_config_metadata", Context.MODE_PRIVATE)));
    }

    /**
     * Makes the fetched configs the active ones. Gives false when nothing was fetched or the
     * fetched configs are already active; once activated the fetched cache is cleared.
     */
    public Task<Boolean> activate() {
        Task<ConfigResult> fetchedTask = primaryCache.get();
        Task<ConfigResult> activatedTask = secondaryCache.get();
        // the app's own continuation compares the two and stores the fetched configs as active
        return Tasks.whenAllComplete(fetchedTask, activatedTask).continueWithTask(executor, new ConfigActivateCallbacks(this, fetchedTask, activatedTask, 2));
    }

    /** The active value of key, else its default, else "". */
    public String getString(String key) {
        ConfigResult activated = secondaryCache.get().getResult();
        if (activated != null && activated.configs.has(key)) {
            return activated.configs.optString(key);
        }
        ConfigResult defaults = defaultsCache.get().getResult();
        if (defaults != null && defaults.configs.has(key)) {
            return defaults.configs.optString(key);
        }
        return "";
    }
}
