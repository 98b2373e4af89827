// Stand-in for the ads wrapper's com.vapp.admoblibrary.ads.RewardAdCallback (rewarded ad callbacks).
package com.vapp.admoblibrary.ads;

import com.google.android.gms.ads.AdValue;

public interface RewardAdCallback {
    void onEarned();

    void onPaid(AdValue adValue, String adUnitId);
}
