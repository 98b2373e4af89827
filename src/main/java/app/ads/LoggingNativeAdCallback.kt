/*
 * Reports native ad outcomes for preloadNativeAd as Firebase events. A load logs the prefix plus
 * "_load", and a failure logs the prefix, an underscore and the raw error text. Paid events go to
 * trackAdRevenue.
 */
package app.ads

import android.content.Context
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.nativead.NativeAd
import com.vapp.admoblibrary.ads.NativeAdCallback

class LoggingNativeAdCallback(private val context: Context) : NativeAdCallback {
    private val eventPrefix: String = ""

    override fun onLoadedAndGetNativeAd(nativeAd: NativeAd?) { }
    override fun onNativeAdLoaded() { logEvent(context, "${eventPrefix}_load") }
    override fun onAdFail(error: String) { logEvent(context, "${eventPrefix}_$error") }
    override fun onAdPaid(adValue: AdValue?, adUnitId: String?) {
        adValue?.let { trackAdRevenue(it, adUnitId) }
    }
}
