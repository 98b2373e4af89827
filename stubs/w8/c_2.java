// Stand-in for Crashlytics' native component proxy (CrashlyticsNativeComponentDeferredProxy, renamed w8.c_2): b holds
// the native component once its deferred provider delivers it.
package w8;

import java.util.concurrent.atomic.AtomicReference;

public final class c_2 {
    public final AtomicReference<a_2> b = new AtomicReference<>();
}
