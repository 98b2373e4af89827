// Stand-in for Crashlytics' native component proxy (CrashlyticsNativeComponentDeferredProxy): b holds
// the native component once its deferred provider delivers it.
package w8;

import java.util.concurrent.atomic.AtomicReference;

public final class CrashlyticsNativeComponentDeferredProxy {
    public final AtomicReference<CrashlyticsNativeComponent> b = new AtomicReference<>();
}
