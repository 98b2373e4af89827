/*
 * Hides the native ad container when loading fails and writes a debug log line; a successful load
 * leaves visibility unchanged. Paid events are passed to trackAdRevenue, and the raw ad and clicks
 * are ignored.
 */
package app.ads

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.nativead.NativeAd
import com.vapp.admoblibrary.ads.AdmobUtils

class NativeAdHideOnFailCallback(private val layout: FrameLayout) : AdmobUtils.NativeAdCallbackNew {
    override fun onLoadedAndGetNativeAd(nativeAd: NativeAd?) {}
    override fun onNativeAdLoaded() {}
    override fun onAdFail(error: String) {
        Log.d("===NativeAds", "Native false")
        layout.visibility = View.GONE }
    override fun onAdPaid(adValue: AdValue?, adUnitId: String?) {
        adValue?.let { trackAdRevenue(it, adUnitId) }
    }
    override fun onClickAds() {}
}
