// Stand-in for the Facebook SDK's FetchedAppSettings: the deprecated-events rules as JSON text (n).
package com.facebook.internal;

public final class p_2 {
    public final String n;

    public p_2(String deprecatedEventsJson) {
        n = deprecatedEventsJson;
    }
}
