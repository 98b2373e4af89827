/*
 * Shows the native ad container once the ad loads and hides it when loading fails, so a container
 * that starts hidden appears only with an ad. Paid events go to trackAdRevenue.
 */
package app.ads

import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.nativead.NativeAd
import com.vapp.admoblibrary.ads.AdmobUtils

class NativeAdShowOnLoadCallback(private val layout: FrameLayout) : AdmobUtils.NativeAdCallbackNew {
    override fun onLoadedAndGetNativeAd(nativeAd: NativeAd?) {}
    override fun onNativeAdLoaded() { layout.visibility = View.VISIBLE }
    override fun onAdFail(error: String) { layout.visibility = View.GONE }
    override fun onAdPaid(adValue: AdValue?, adUnitId: String?) {
        adValue?.let { trackAdRevenue(it, adUnitId) }
    }
    override fun onClickAds() {}
}
