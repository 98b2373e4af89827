// Stand-in for the task FirebaseRemoteConfig.setConfigSettingsAsync runs: stores the settings in
// the fetch metadata.
package remoteconfig;

import java.util.concurrent.Callable;

public final class FetchCallable implements Callable<Void> {
    private final RemoteConfigClient client;
    private final RemoteConfigSettings settings;

    public FetchCallable(RemoteConfigClient client, RemoteConfigSettings settings) {
        this.client = client;
        this.settings = settings;
    }

    @Override
    public Void call() {
        client.fetchHandler.h.setConfigSettings(settings);
        return null;
    }
}
