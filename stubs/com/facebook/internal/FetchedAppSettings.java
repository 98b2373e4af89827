// Stand-in for the Facebook SDK's FetchedAppSettings: the deprecated-events rules as JSON text.
package com.facebook.internal;

public final class FetchedAppSettings {
    public final String restrictiveDataSetting;

    public FetchedAppSettings(String deprecatedEventsJson) {
        restrictiveDataSetting = deprecatedEventsJson;
    }
}
