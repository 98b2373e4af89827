/*
 * Relays interstitial ad events to an AdCloseCallback. A failure or a close goes to the listener,
 * and a close also preloads the next ad through the holder. Paid events with a non-null value go
 * to revenue tracking.
 */
package app.ads

import android.content.Context
import com.google.android.gms.ads.AdValue
import com.vapp.admoblibrary.AdsInterCallBack
import com.vapp.admoblibrary.ads.AppOpenManager
import com.vapp.admoblibrary.ads.model.InterHolder

class InterstitialCallback(
    private val context: Context,
    private val listener: AdCloseCallback,
    private val holder: InterHolder
) : AdsInterCallBack {

    override fun onAdFail(error: String?) {
        listener.onFailed()
    }

    override fun onAdLoaded() = Unit

    override fun onAdShowed() {
        AppOpenManager.getInstance().isAppResumeEnabled = false
        // The no-argument Handler binds to the calling thread's looper, so the 800 ms dismiss job
        // runs on that thread.
        android.os.Handler().postDelayed(DismissAdDialogJob(), 800)
    }

    override fun onEventClickAdClosed() {
        listener.onAdClosed()
        preloadInterstitial(context, holder)
    }

    override fun onStartAction() = Unit

    override fun onPaid(value: AdValue?, source: String?) {
        value?.let {
            trackAdRevenue(it, source)
        }
    }
}
