// Stand-in for the ads wrapper's com.vapp.admoblibrary.ads.AOAManager (the splash app-open ad). The load never fills,
// so the listener hears of the failure on the main thread and the flow goes on.
package com.vapp.admoblibrary.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AOAManager {
    public interface AppOpenAdsListener {
        void onAdsClose();

        void onAdsFailed(String message);

        void onAdPaid(AdValue adValue, String adUnitId);
    }

    public final Activity activity;
    public final String appOpenId;
    public final long timeOut;
    public final AppOpenAdsListener appOpenAdsListener;

    public AOAManager(Activity activity, String appOpenId, long timeOut, AppOpenAdsListener appOpenAdsListener) {
        this.activity = activity;
        this.appOpenId = appOpenId;
        this.timeOut = timeOut;
        this.appOpenAdsListener = appOpenAdsListener;
    }

    public void loadAndShowAoA() {
        Log.d(AdmobUtils.TAG, "loadAndShowAoA " + appOpenId + ": no fill");
        AdmobUtils.post(() -> appOpenAdsListener.onAdsFailed(AdmobUtils.NO_FILL));
    }

    public static void notifyAppOpenPaid(AOAManager manager, AppOpenAd appOpenAd, AdValue adValue) {
        manager.appOpenAdsListener.onAdPaid(adValue, appOpenAd.getAdUnitId());
    }
}
