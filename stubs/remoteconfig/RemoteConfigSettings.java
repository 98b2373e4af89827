// Stand-in for FirebaseRemoteConfigSettings: the minimum time between two fetches.
package remoteconfig;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public final class RemoteConfigSettings {
    public final long minimumFetchIntervalInSeconds;

    public RemoteConfigSettings(Builder builder) {
        minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public static final class Builder {
        /**
         * Unlike Firebase's builder setter, a negative interval isn't rejected here.
         */
        public long minimumFetchIntervalInSeconds = ConfigFetchHandler.j;
    }
}
