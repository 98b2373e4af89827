package app.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import app.findphone.screen.AdClosedHandler
import com.google.android.gms.ads.AdValue
import com.vapp.admoblibrary.AdsInterCallBack
import com.vapp.admoblibrary.ads.AdmobUtils
import com.vapp.admoblibrary.ads.AppOpenManager
import com.vapp.admoblibrary.ads.model.InterHolder

class InterChangeSoundCallback(
    private val context: Context,
    private val view: View,
    callback: AdClosedHandler,
    private val holder: InterHolder
) : AdsInterCallBack {
    private val callback: AdCloseCallback = callback
    private val eventPrefix: String = "inter_change_sound"

    override fun onStartAction() {}

    /**
     * Failure path: notify the caller, log, request a new ad, then hide the view after 2
     * seconds.
     */
    override fun onAdFail(error: String?) {
        callback.onFailed()
        // Only the text before the first colon is kept (up to a space), e.g. "3: No fill" yields
        // "3".
        val errorCode = error?.split(":")?.get(0)?.let { it.substringBefore(" ") }
        logEvent(context, "${eventPrefix}_fail")
        errorCode?.let {
            logEvent(context, "${eventPrefix}_${it}")
        }
        preloadInterstitial(context, holder)
        adsLoadingState.setValue(true)
        try {
            // The main looper is used so the delayed hide runs on the UI thread whatever thread
            // this callback arrives on.
            Handler(Looper.getMainLooper())
                .postDelayed(DispatchRunnable(view, 0), 2000)
        } catch (ex: Exception) {
            ex.message
        }
    }

    override fun onEventClickAdClosed() {
        logEvent(context, "${eventPrefix}_close")
        callback.onAdClosed()
        preloadInterstitial(context, holder)
        adsLoadingState.setValue(true)
        try {
            android.os.Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(view, 0), 2000)
        } catch (ex: Exception) {
            ex.message
        }
    }

    override fun onAdShowed() {
        logEvent(context, "${eventPrefix}_show")
        // App-resume handling is turned off while this interstitial is on screen.
        AppOpenManager.getInstance().isAppResumeEnabled = false
        // Handler() binds to the calling thread's looper. isAdShowing clears 800 ms after the ad
        // shows, not at close.
        Handler().postDelayed({
            AdmobUtils.isAdShowing = false
        }, 800)
    }

    override fun onAdLoaded() {}
    override fun onPaid(adValue: AdValue?, adUnitId: String?) {
        adValue?.let { trackAdRevenue(it, adUnitId) }
    }
}
