// Stand-in for AppLovin's activity lifecycle helper and its
// activity-created callback.
package com.applovin.impl.sdk.utils;

import android.app.Activity;

public final class ActivityLifecycleHelper {
    public interface ActivityCreatedListener {
        void onActivityCreated(Activity activity);
    }
}
