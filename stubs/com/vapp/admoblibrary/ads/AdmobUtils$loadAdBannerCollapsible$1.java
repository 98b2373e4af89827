// Stand-in for the ads wrapper's paid-event listener of loadAdBannerCollapsible (com.vapp.admoblibrary.ads.AdmobUtils$loadAdBannerCollapsible$1).
package com.vapp.admoblibrary.ads;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;

public final class AdmobUtils$loadAdBannerCollapsible$1 {
    public static void notifyBannerCollapsiblePaid(AdmobUtils.BannerCollapsibleAdCallback callback, AdView adView, AdValue adValue) {
        callback.onAdPaid(adValue, adView);
    }
}
