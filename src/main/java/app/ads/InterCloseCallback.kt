/*
 * Relays interstitial outcomes to a FlowCallbackHost through its AdCloseCallback side. It clears
 * AdmobUtils.isAdShowing before each onFailed or onAdClosed call, and unlike
 * InterstitialAdCallback it never requests a new ad.
 */
package app.ads

import app.click.FlowCallbackHost
import com.google.android.gms.ads.AdValue
import com.vapp.admoblibrary.AdsInterCallBack
import com.vapp.admoblibrary.ads.AdmobUtils

class InterCloseCallback(callback: FlowCallbackHost) : AdsInterCallBack {
    /**
     * This assignment compiles only because FlowCallbackHost is an AdCloseCallback.
     */
    private val callback: AdCloseCallback = callback

    override fun onStartAction() {}
    override fun onAdFail(error: String?) { AdmobUtils.isAdShowing = false; callback.onFailed() }
    override fun onEventClickAdClosed() { AdmobUtils.isAdShowing = false; callback.onAdClosed() }
    override fun onAdShowed() {}
    override fun onAdLoaded() {}
    override fun onPaid(adValue: AdValue?, adUnitId: String?) {
        adValue?.let { trackAdRevenue(it, adUnitId) }
    }
}
