/*
 * Shared ad and settings helpers, exposed to Java as AdsKt. Ad unit holders are defined here and
 * passed into the AdmobUtils library. Native and banner loaders hide their containers when offline
 * or on failure. Interstitial helpers wrap the library's callbacks so an AdCloseCallback hears
 * either onAdClosed or onFailed. Paid events from every wrapper land in trackAdRevenue, which
 * reports to Adjust. The rest logs Firebase events, shows a rating dialog and writes integer
 * settings to a preferences file named after the package.
 */
@file:JvmName("AdsKt")

package app.ads

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.galvetro.clap.finder.lostphone.whistle.R
import com.galvetro.clap.finder.lostphone.whistle.view.activity.MainActivity
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.vapp.admoblibrary.AdsInterCallBack
import com.vapp.admoblibrary.ads.AdCallBackInterLoad
import com.vapp.admoblibrary.ads.AdmobUtils
import com.vapp.admoblibrary.ads.AppOpenManager
import com.vapp.admoblibrary.ads.admobnative.enumclass.CollapsibleBanner
import com.vapp.admoblibrary.ads.admobnative.enumclass.GoogleENative
import com.vapp.admoblibrary.ads.model.InterHolder
import com.vapp.admoblibrary.ads.model.NativeHolder
import q4.FeedbackDialog

@JvmField
val interAdUnitMain = InterHolder("YOUR_AD_UNIT_ID_1")
val nativeAdUnitMain = NativeHolder("YOUR_AD_UNIT_ID_2")
@JvmField
val interAdUnitSecond = InterHolder("YOUR_AD_UNIT_ID_3")
val nativeAdUnitSecond = NativeHolder("YOUR_AD_UNIT_ID_4")
val interAdUnitThird = InterHolder("YOUR_AD_UNIT_ID_5")
val nativeAdUnitThird = NativeHolder("YOUR_AD_UNIT_ID_6")
@JvmField
val interAdUnitFourth = InterHolder("YOUR_AD_UNIT_ID_7")
@JvmField
val nativeAdUnitFourth = NativeHolder("YOUR_AD_UNIT_ID_8")
val nativeAdUnitFifth = NativeHolder("YOUR_AD_UNIT_ID_9")
val interAdUnitFifthId = "YOUR_AD_UNIT_ID_10"
val interAdUnitSixthId = "YOUR_AD_UNIT_ID_11"
@JvmField
val interAdUnitSeventh = InterHolder("YOUR_AD_UNIT_ID_12")
val nativeAdUnitSixth = NativeHolder("YOUR_AD_UNIT_ID_13")
val bannerAdUnitFirst: String = "YOUR_AD_UNIT_ID_14"
val bannerAdUnitSecond: String = "YOUR_AD_UNIT_ID_15"
val nativeAdUnitSeventh = NativeHolder("YOUR_AD_UNIT_ID_16")
val bannerAdUnitThird : String = "YOUR_AD_UNIT_ID_17"
/**
 * Starts true, and InterChangeSoundCallback sets it back to true after its ad closes or fails.
 */
@JvmField
val adsLoadingState = MutableLiveData<Boolean>(true)
@JvmField
var adsEnabled = true
// The names the Java callers read these units under
@JvmField val interHolder = interAdUnitMain
/**
 * interHolder, interHome and interAdUnitMain are one InterHolder object, so an ad loaded or
 * cleared through any of them is seen by all three.
 */
@JvmField val interHome = interAdUnitMain
@JvmField val nativeHome = nativeAdUnitFifth
@JvmField val bannerId = bannerAdUnitSecond
@JvmField val collapsibleBannerId = bannerAdUnitFirst
fun loadNativeAd(
    activity: Activity,
    nativeAdContainer: FrameLayout,
    nativeHolder: NativeHolder,
    mode: Int,
    size: GoogleENative
) {
    // With no network the container is hidden and the library is never asked to load.
    if (!AdmobUtils.isNetworkConnected(activity)) {
        nativeAdContainer.visibility = View.GONE
        return
    }
    // NativeAdSilentCallback only hides the container on failure; on success the visibility is
    // left as the caller set it.
    AdmobUtils.loadAndShowNativeAdsWithLayoutAds(
        activity,
        nativeHolder,
        nativeAdContainer,
        mode,
        size,
        NativeAdSilentCallback(nativeAdContainer)
    )
}
// Show Interstitial Logic
fun showInterstitial(activity: MainActivity, callback: AdCloseCallback, interHolder: InterHolder) {
    // Clears any ad this holder already has before asking the library to load and show one.
    interHolder.inter = null
    // Marked as showing up front; InterstitialAdCallback sets it back to false when the ad closes
    // or fails.
    AdmobUtils.isAdShowing = true
    AdmobUtils.loadAndShowAdInterstitial(activity, interHolder, InterstitialAdCallback(activity, callback, interHolder), true)
}

// Show Interstitial Logic
fun showAppOpenInterstitial(context: Context, callback: AdCloseCallback, interHolder: InterHolder) {
    // Resume handling in AppOpenManager is switched on before the show, while
    // InterChangeSoundCallback switches it off once its ad appears.
    AppOpenManager.getInstance().isAppResumeEnabled = true
    // Shows only an ad the holder already has. A failure reports onFailed and then requests a new
    // ad into the same holder. A close reports onAdClosed without preloading.
    AdmobUtils.showAdInterstitialWithCallbackNotLoadNew(context as Activity, interHolder,  10000, object : AdsInterCallBack {
        override fun onStartAction() {}
        override fun onAdFail(error: String?) {
            callback.onFailed()
            preloadInterstitial(context, interHolder)
        }
        override fun onEventClickAdClosed() {
            callback.onAdClosed()
        }
        override fun onAdShowed() {}
        override fun onAdLoaded() {}
        override fun onPaid(adValue: AdValue?, adUnitId: String?) {
            adValue?.let { trackAdRevenue(it, adUnitId) }
        }
    }, true)
}
/**
 * Java sees this as loadInterstitial; every callback event is ignored, so callers learn nothing
 * about success or failure here.
 */
@JvmName("loadInterstitial")
fun preloadInterstitial(context: Context, interHolder: InterHolder) {
    AdmobUtils.loadAndGetAdInterstitial(context, interHolder, object : AdCallBackInterLoad {
        override fun onAdLoaded(ad: InterstitialAd?, isIdFrame: Boolean) {}
        override fun onAdFail(error: String?) {}
        override fun onAdClosed() {}
        override fun onAdShowed() {}
        override fun onEventClickAdClosed() {}
    })
}
/**
 * Load and failure are logged as Firebase events through LoggingNativeAdCallback.
 */
fun preloadNativeAd(activity: Context, nativeHolder: NativeHolder) {
    AdmobUtils.loadAndGetNativeAds(activity, nativeHolder, LoggingNativeAdCallback(activity))
}
/**
 * The separator view passed as line is shown and hidden together with the banner container;
 * offline, both are hidden at once.
 */
fun loadBanner(activity: Activity, adsEnum: String, view: FrameLayout, line: View) {
    if (AdmobUtils.isNetworkConnected(activity))
        AdmobUtils.loadAdBanner(activity, adsEnum, view, BannerCallback(view, line))
    else {
        view.visibility = View.GONE
        line.visibility = View.GONE
    }
}
fun loadCollapsibleBanner(activity: Activity, adsEnum: String, view: FrameLayout, line: View) {
    if (AdmobUtils.isNetworkConnected(activity))
        // The collapsible banner is anchored at the bottom, and its callback resizes the container
        // to the loaded ad's height.
        AdmobUtils.loadAdBannerCollapsible(activity, adsEnum, CollapsibleBanner.BOTTOM, view, CollapsibleBannerCallback(view, line, activity))
    else {
        view.visibility = View.GONE
        line.visibility = View.GONE
    }
}
/**
 * Appends "_121" to every event name, so "home_click" is logged as "home_click_121". An "onEvent"
 * parameter holds the context's simple class name, such as "MainActivity".
 */
fun logEvent(context: Context, event: String) {
    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
    val bundle = Bundle()
    bundle.putString("onEvent", context.javaClass.simpleName)
    firebaseAnalytics.logEvent("${event}_121", bundle)
    Log.d("===Event", "${event}_121")
}
/**
 * The context must be an Activity; any other Context makes the cast throw ClassCastException.
 */
fun showRateDialog(context: Context) {
    val builder = FeedbackDialog.FeedbackDialogBuilder(context as Activity).apply {
        vibrate = 1
        flash = 0
        appIcon = R.drawable.logo_splash
        appName = context.getString(com.vapp.admoblibrary.R.string.app_name)
        emailAddress = "support@app.example"
        onRateAction = SplashConsentListener(context)
        isIgnoreSystemApps = false
        isShowStarHintMsg = true
        isShowStarInHint = true
        hintMsgText = "Maybe later"
        callback = ContextHolder(context)
        hintMsgTextColor = R.color.black
    }
    val dialog = FeedbackDialog(context, builder)
    // Taps outside the dialog do not dismiss it.
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
}
/**
 * valueMicros is converted to whole currency units: 2500 micros becomes 0.0025 in the reported
 * currency code. tag may be null.
 */
fun trackAdRevenue(ad: AdValue, tag: String?) {
    val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
    adjustAdRevenue.setRevenue(
        ad.valueMicros.toDouble() / 1000000.0, ad.currencyCode
    )
    adjustAdRevenue.setAdRevenueUnit(tag)
    Adjust.trackAdRevenue(adjustAdRevenue)
}
fun getVibrationSetting(context: Context): Int {
    // The default is 0 when the key is unset. This reads only "VibrationSetting", never the "2"
    // variant.
    return context.getSharedPreferences(context.packageName, Context.MODE_MULTI_PROCESS)
        .getInt("VibrationSetting", 0)
}
/**
 * Each setter writes to the package-named preferences file that getVibrationSetting reads. A null
 * value throws NullPointerException at value!!, and apply saves asynchronously.
 */
fun setFlashLightSetting(context: Context, value: Int?) {
    context.getSharedPreferences(context.packageName, Context.MODE_MULTI_PROCESS).edit()
        .putInt("FlashLightSetting", value!!).apply()
}
fun setFlashLightSetting2(context: Context, value: Int?) {
    context.getSharedPreferences(context.packageName, Context.MODE_MULTI_PROCESS).edit()
        .putInt("FlashLightSetting2", value!!).apply()
}
fun setVibrationSetting(context: Context, value: Int?) {
    context.getSharedPreferences(context.packageName, Context.MODE_MULTI_PROCESS).edit()
        .putInt("VibrationSetting", value!!).apply()
}
fun setVibrationSetting2(context: Context, value: Int?) {
    context.getSharedPreferences(context.packageName, Context.MODE_MULTI_PROCESS).edit()
        .putInt("VibrationSetting2", value!!).apply()
}
