// Stand-in for Firebase Remote Config's component (RemoteConfigComponent): holds the one
// remote config client of the default app.
package remoteconfig;

import android.content.Context;

public final class RemoteConfigRegistry {
    private final Context context;
    private RemoteConfigClient defaultClient;

    public RemoteConfigRegistry(Context context) {
        this.context = context;
    }

    public synchronized RemoteConfigClient defaultInstance() {
        if (defaultClient == null) {
            defaultClient = new RemoteConfigClient(context);
        }
        return defaultClient;
    }
}
