// Stand-in for the Facebook SDK's FetchedAppSettingsManager: no Facebook server is reached here, so
// there are never app settings.
package com.facebook.internal;

public final class FetchedAppSettingsManager {
    /**
     * Always null here; the SDK returns the cached settings, fetching them when needed.
     */
    public static FetchedAppSettings queryAppSettings(String applicationId, boolean forceRequery) {
        return null;
    }
}
