/*
 * Handles interstitial events and logs analytics under the inter_change_sound prefix. A failure or
 * a close notifies the listener, preloads the next ad through the holder and sets adsLoadingState
 * to true. Both then post a DispatchRunnable for the view on the main looper 2000 ms later.
 * Showing the ad disables app resume and posts a dismiss worker after 800 ms.
 */
package app.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.android.gms.ads.AdValue
import com.vapp.admoblibrary.AdsInterCallBack
import com.vapp.admoblibrary.ads.AppOpenManager
import com.vapp.admoblibrary.ads.model.InterHolder
import app.findphone.screen.AdClosedHandlerAlt

class SoundInterstitialCallback(
    private val context: Context,
    private val view: View,
    private val listener: AdClosedHandlerAlt,
    private val holder: InterHolder
) : AdsInterCallBack {

    private val soundPrefix = "inter_change_sound"

    override fun onAdFail(error: String?) {
        listener.onFailed()

        // Event suffix built from the error text before the first colon
        val reason = error?.let {
            // For "Timeout: no fill", the split gives "Timeout" and substringBefore keeps
            // "Timeout", so the event is inter_change_sound_Timeout. For "No fill: x", it is
            // inter_change_sound_No.
            it.split(":")[0].substringBefore(
                " "
            )
        }

        logEvent(context, "${soundPrefix}_fail")
        // A null error logs only the generic fail event.
        if (reason != null) {
            logEvent(context, "${soundPrefix}_$reason")
        }

        preloadInterstitial(context, holder)

        // Same tail as the close path: set the loading state, then hide the view 2000 ms later
        // on the main looper.
        adsLoadingState.setValue(true)
        try {
            // Any exception thrown while posting is caught, so the failure callback still returns
            // normally.
            Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(view, 0), 2000L)
        } catch (e: Exception) {
            e.message
        }
    }

    override fun onAdLoaded() = Unit

    override fun onAdShowed() {
        logEvent(context, "${soundPrefix}_show")

        AppOpenManager.getInstance().isAppResumeEnabled = false
        // This handler uses the calling thread's looper, unlike the main-looper handlers in the
        // fail and close paths.
        Handler().postDelayed(
            DismissAdDialogWorker(),
            800
        )
    }

    override fun onEventClickAdClosed() {
        logEvent(context, "${soundPrefix}_close")
        // On close, the next ad is preloaded before the listener runs, which is the reverse of the
        // order on failure.
        preloadInterstitial(context, holder)
        listener.onAdClosed()

        adsLoadingState.setValue(true)
        try {
            Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(view, 0), 2000L)
        } catch (e: Exception) {
            e.message
        }
    }

    override fun onStartAction() = Unit

    override fun onPaid(value: AdValue?, source: String?) {
        value?.let {
            trackAdRevenue(it, source)
        }
    }
}
