// Stand-in for Crashlytics' native component proxy (CrashlyticsNativeComponentDeferredProxy):
// availableNativeComponent holds the native component once its deferred provider delivers it.
package com.google.firebase.crashlytics.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class CrashlyticsNativeComponentDeferredProxy {
    public final AtomicReference<CrashlyticsNativeComponent> availableNativeComponent = new AtomicReference<>();
}
