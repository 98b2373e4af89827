// Stand-in for the ads wrapper's com.vapp.admoblibrary.ads.AdCallBackInterLoad (interstitial preload callbacks).
package com.vapp.admoblibrary.ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public interface AdCallBackInterLoad {
    void onAdLoaded(InterstitialAd ad, boolean isIdFrame);

    void onAdFail(String error);

    void onAdClosed();

    void onAdShowed();

    void onEventClickAdClosed();
}
