// Stand-in for the ads wrapper's paid-event listener of loadAdBannerCollapsibleReload (com.vapp.admoblibrary.ads.AdmobUtils$loadAdBannerCollapsibleReload$1).
package com.vapp.admoblibrary.ads;

import com.google.android.gms.ads.AdValue;
import com.vapp.admoblibrary.ads.model.BannerHolder;

public final class AdmobUtils$loadAdBannerCollapsibleReload$1 {
    public static void notifyBannerCollapsibleReloadPaid(AdmobUtils.BannerCollapsibleAdCallback callback, BannerHolder bannerHolder, AdValue adValue) {
        callback.onAdPaid(adValue, bannerHolder.mAdView);
    }
}
