// Stand-in for the ads wrapper's com.vapp.admoblibrary.AdsInterCallBack (interstitial show callbacks).
package com.vapp.admoblibrary;

import com.google.android.gms.ads.AdValue;

public interface AdsInterCallBack {
    void onStartAction();

    void onAdFail(String error);

    void onEventClickAdClosed();

    void onAdShowed();

    void onAdLoaded();

    void onPaid(AdValue adValue, String adUnitId);
}
