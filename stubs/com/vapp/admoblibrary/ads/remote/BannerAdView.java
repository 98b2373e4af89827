// Stand-in for the ads wrapper's remote-config banner com.vapp.admoblibrary.ads.remote.BannerAdView: only its paid-event hook.
package com.vapp.admoblibrary.ads.remote;

import android.util.Log;

import com.google.android.gms.ads.AdValue;

public final class BannerAdView {
    public static void handlePaidEvent(BannerAdView bannerAdView, AdValue adValue) {
        Log.d("BannerAdView", "paid " + adValue.getValueMicros() + " " + adValue.getCurrencyCode());
    }
}
