/*
 * Used by loadNativeAd: it hides the container on failure, does nothing on load or click, and
 * forwards paid events to trackAdRevenue with the ad unit id.
 */
package app.ads

import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.nativead.NativeAd
import com.vapp.admoblibrary.ads.AdmobUtils

class NativeAdSilentCallback(private val layout: FrameLayout) : AdmobUtils.NativeAdCallbackNew {
    override fun onLoadedAndGetNativeAd(nativeAd: NativeAd?) {}
    override fun onNativeAdLoaded() {  }
    override fun onAdFail(error: String) { layout.visibility = View.GONE }
    override fun onAdPaid(adValue: AdValue?, adUnitId: String?) {
        adValue?.let { trackAdRevenue(it, adUnitId) }
    }
    override fun onClickAds() {}
}
