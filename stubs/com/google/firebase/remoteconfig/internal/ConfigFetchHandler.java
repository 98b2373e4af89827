// Stand-in for Firebase Remote Config's fetch handler (ConfigFetchHandler). Its "server" is a
// JSON file on this machine named by the system property remoteconfig.server.file, holding one
// object of config keys to values, e.g. {"AOA_INTER_SPLASH_2304": "1"}. With the property unset,
// the file missing or its JSON bad, the fetch fails and the defaults stay in force.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Date;
import java.util.concurrent.Executor;

import configstore.ConfigCache;
import configstore.ConfigMetadata;
import configstore.ConfigResult;

public final class ConfigFetchHandler {
    public static final String SERVER_FILE_PROPERTY = "remoteconfig.server.file";
    /** Default minimum fetch interval: 12 hours. */
    public static final long j = 43200L;

    /** The config executor. */
    public final Executor c;
    /** The fetched-configs cache. */
    public final ConfigCache f;
    public final ConfigMetadata h;

    /**
     * The last fetch time is held only in memory, so every new process fetches again, unlike
     * Firebase Remote Config, which stores the last successful fetch time in its metadata and
     * throttles across restarts.
     */
    private long lastFetchMillis = -1L;

    public ConfigFetchHandler(Executor executor, ConfigCache fetchedCache, ConfigMetadata metadata) {
        c = executor;
        f = fetchedCache;
        h = metadata;
    }

    /** The outcome of a fetch (FetchResponse): new configs, or none when the last fetch is recent. */
    public static final class FetchResponse {
        public static final int FETCHED = 0;
        public static final int LOCAL_STORAGE_USED = 2;

        public final int status;
        public final ConfigResult configs;

        public FetchResponse(int status, ConfigResult configs) {
            this.status = status;
            this.configs = configs;
        }
    }

    /**
     * Fetches from the server file unless a fetch of this process succeeded less than the
     * minimum interval ago; fetched configs go into the fetched cache.
     */
    public Task<FetchResponse> fetchIfCacheExpired(Task<ConfigResult> cachedFetch, long minimumFetchIntervalInSeconds) {
        long now = System.currentTimeMillis();
        synchronized (this) {
            if (cachedFetch.isSuccessful() && lastFetchMillis >= 0
                    && now - lastFetchMillis < minimumFetchIntervalInSeconds * 1000L) {
                return Tasks.forResult(new FetchResponse(FetchResponse.LOCAL_STORAGE_USED, null));
            }
        }
        ConfigResult fetched;
        try {
            fetched = fetchFromServer(new Date(now));
        } catch (IOException | JSONException e) {
            // A failed read reaches the caller as the raw IOException or JSONException, whereas
            // Firebase Remote Config reports fetch failures as FirebaseRemoteConfigException
            // subtypes.
            return Tasks.forException(e);
        }
        synchronized (this) {
            lastFetchMillis = now;
        }
        FetchResponse response = new FetchResponse(FetchResponse.FETCHED, fetched);
        return f.put(fetched).onSuccessTask(c, stored -> Tasks.forResult(response));
    }

    private static ConfigResult fetchFromServer(Date fetchTime) throws IOException, JSONException {
        String path = System.getProperty(SERVER_FILE_PROPERTY);
        if (path == null || path.isEmpty()) {
            throw new IOException("No remote config server: system property " + SERVER_FILE_PROPERTY + " is not set");
        }
        String json = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        return new ConfigResult(new JSONObject(json), fetchTime, new JSONArray(), new JSONObject());
    }
}
