// Stand-in for the ads wrapper's com.vapp.admoblibrary.ads.NativeAdCallback (native preload callbacks).
package com.vapp.admoblibrary.ads;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.nativead.NativeAd;

public interface NativeAdCallback {
    void onLoadedAndGetNativeAd(NativeAd nativeAd);

    void onNativeAdLoaded();

    void onAdFail(String error);

    void onAdPaid(AdValue adValue, String adUnitId);
}
