// Stand-in for the ads wrapper's listeners of loadAndShowAdRewardWithCallback (com.vapp.admoblibrary.ads.AdmobUtils$loadAndShowAdRewardWithCallback$1):
// a passes on a paid event, b an earned reward.
package com.vapp.admoblibrary.ads;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class AdmobUtils$loadAndShowAdRewardWithCallback$1 {
    public static void a(RewardAdCallback callback, AdValue adValue) {
        callback.onPaid(adValue, null);
    }

    public static void b(RewardAdCallback callback, RewardItem rewardItem) {
        callback.onEarned();
    }
}
