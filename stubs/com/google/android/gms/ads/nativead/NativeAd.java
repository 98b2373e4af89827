// Stand-in for AdMob's com.google.android.gms.ads.nativead.NativeAd; never loaded here (no fill).
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
