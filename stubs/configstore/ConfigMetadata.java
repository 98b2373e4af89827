// Stand-in for Firebase Remote Config's metadata client: the fetch settings, kept in
// SharedPreferences (a).
package configstore;

import android.content.SharedPreferences;

import remoteconfig.RemoteConfigSettings;

public final class ConfigMetadata {
    public final SharedPreferences a;

    public ConfigMetadata(SharedPreferences preferences) {
        a = preferences;
    }

    public void setConfigSettings(RemoteConfigSettings settings) {
        // Stores only the minimum fetch interval; Firebase Remote Config's metadata client also
        // stores the fetch timeout.
        a.edit().putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalInSeconds).commit();
    }
}
