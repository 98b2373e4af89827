/*
 * Finishes a showInterstitial call: on failure or close it clears AdmobUtils.isAdShowing and tells
 * the caller's AdCloseCallback. Only after a failure does it preload a fresh ad into the same
 * holder. Paid events are reported through trackAdRevenue with the ad unit id.
 */
package app.ads

import com.galvetro.clap.finder.lostphone.whistle.view.activity.MainActivity
import com.google.android.gms.ads.AdValue
import com.vapp.admoblibrary.AdsInterCallBack
import com.vapp.admoblibrary.ads.AdmobUtils
import com.vapp.admoblibrary.ads.model.InterHolder

class InterstitialAdCallback(
    private val activity: MainActivity,
    private val callback: AdCloseCallback,
    private val holder: InterHolder
) : AdsInterCallBack {
    override fun onStartAction() {}
    override fun onAdFail(error: String?) {
        AdmobUtils.isAdShowing = false
        callback.onFailed()
        preloadInterstitial(activity, holder)
    }
    override fun onEventClickAdClosed() {
        AdmobUtils.isAdShowing = false
        callback.onAdClosed()
    }
    override fun onAdShowed() {}
    override fun onAdLoaded() {}
    override fun onPaid(adValue: AdValue?, adUnitId: String?) {
        adValue?.let { trackAdRevenue(it, adUnitId) }
    }
}
