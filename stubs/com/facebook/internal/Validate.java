// Stand-in for the Facebook SDK's Validate: the SDK check passes, there is no SDK to start here.
package com.facebook.internal;

public final class Validate {
    /**
     * Never throws here; the SDK throws when it has not been initialized.
     */
    public static void sdkInitialized() {
    }
}
