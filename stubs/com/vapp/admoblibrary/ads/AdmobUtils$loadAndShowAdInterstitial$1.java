// Stand-in for the ads wrapper's paid-event listener of loadAndShowAdInterstitial (com.vapp.admoblibrary.ads.AdmobUtils$loadAndShowAdInterstitial$1).
package com.vapp.admoblibrary.ads;

import com.google.android.gms.ads.AdValue;
import com.vapp.admoblibrary.AdsInterCallBack;

public final class AdmobUtils$loadAndShowAdInterstitial$1 {
    public static void notifyInterstitialPaid(AdsInterCallBack callback, AdValue adValue) {
        callback.onPaid(adValue, null);
    }
}
