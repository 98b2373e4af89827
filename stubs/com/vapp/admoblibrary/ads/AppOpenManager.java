// Stand-in for the ads wrapper's com.vapp.admoblibrary.ads.AppOpenManager (app-open ads on resume). It keeps the
// resume switch and the lists of activities where resume ads are on or off; no ad is ever shown.
package com.vapp.admoblibrary.ads;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;
import java.util.List;

public final class AppOpenManager {
    private static AppOpenManager instance;

    public boolean isAppResumeEnabled = true;
    public final List<Class<?>> disabledAppOpenList = new ArrayList<>();
    public String appResumeAdId;

    public static synchronized AppOpenManager getInstance() {
        if (instance == null) {
            instance = new AppOpenManager();
        }
        return instance;
    }

    /**
     * Only records the ad unit id; no activity or process lifecycle observer is registered, so
     * resume never triggers an ad.
     */
    public void init(Application application, String appOpenAdId) {
        this.appResumeAdId = appOpenAdId;
        Log.d(AdmobUtils.TAG, "AppOpenManager init " + appOpenAdId);
    }

    public void disableAppResumeWithActivity(Class<? extends Activity> activityClass) {
        if (!disabledAppOpenList.contains(activityClass)) {
            disabledAppOpenList.add(activityClass);
        }
    }

    public void enableAppResumeWithActivity(Class<? extends Activity> activityClass) {
        disabledAppOpenList.remove(activityClass);
    }

    /** Body of the wrapper's delayed dismiss task: the app-open ad is gone, so its callback hears of it. */
    public static void invokeCallback(AppOpenManager manager, FullScreenContentCallback callback) {
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
