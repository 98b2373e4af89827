// Stand-in for FirebaseRemoteConfigSettings: the minimum time between two fetches.
package remoteconfig;

import com.google.firebase.remoteconfig.internal.a_2;

public final class RemoteConfigSettings {
    public final long minimumFetchIntervalInSeconds;

    public RemoteConfigSettings(Builder builder) {
        minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public static final class Builder {
        public long minimumFetchIntervalInSeconds = a_2.j;
    }
}
