// Stand-in for the last step of Firebase Remote Config's activate: once the fetched configs are
// stored as active, the fetched cache is cleared and the result is true; a failed store gives false.
package updates;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import configstore.ConfigResult;
import remoteconfig.RemoteConfigClient;

public final class ConfigUpdater implements Continuation<ConfigResult, Boolean> {
    private final RemoteConfigClient client;

    public ConfigUpdater(RemoteConfigClient client) {
        this.client = client;
    }

    @Override
    public Boolean then(Task<ConfigResult> putTask) {
        if (!putTask.isSuccessful()) {
            return Boolean.FALSE;
        }
        client.primaryCache.clear();
        return Boolean.TRUE;
    }
}
