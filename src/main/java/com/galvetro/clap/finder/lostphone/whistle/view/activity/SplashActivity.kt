/*
 * Splash screen that decides how the app starts and then hands off to the language screen.
 * onCreate binds the views, drops a duplicate launcher start and starts a delayed pulse animation.
 * With a network it fetches and activates remote config, seeding defaults from the bundled XML,
 * and hands the outcome to SplashConsentListener. Without one it restores the ad switches saved in
 * shared preferences and opens LanguageActivity2 after two seconds. loadAndShowAds runs once per
 * instance and picks an app-open ad, an interstitial or a plain delay from
 * AppConfig.aoaInterSplash; every path preloads the main native ad.
 */
package com.galvetro.clap.finder.lostphone.whistle.view.activity

import app.ads.InterCloseCallback
import app.ads.SplashConsentListener
import app.ads.adsEnabled
import app.ads.interAdUnitMain
import app.ads.interAdUnitSecond
import app.ads.logEvent
import app.ads.nativeAdUnitMain
import app.ads.preloadInterstitial
import app.ads.preloadNativeAd
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.ListItemBinding
import app.miretra.MultiCallback
import click.AoaLoadCallback
import app.click.FlowCallbackHost
import com.galvetro.clap.finder.lostphone.whistle.R
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Tasks
import com.vapp.admoblibrary.cmp.GoogleMobileAdsConsentManager
import config.AppConfig
import configstore.ConfigFetchContinuation
import configstore.ConfigResult
import core.CoreApp
import fetch.ActivateConfigContinuation
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.system.exitProcess
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import remoteconfig.FetchCallable
import remoteconfig.RemoteConfigClient
import remoteconfig.RemoteConfigRegistry
import remoteconfig.RemoteConfigSettings

/**
 * Holds the binding, the guard flags and the splash flow; the ad and remote-config work is spread
 * across the methods below.
 */
class SplashActivity : AppCompatActivity() {
    /**
     * Built by hand in onCreate before setContentView, so it must not be read before onCreate has
     * run.
     */
    lateinit var binding: ListItemBinding
    @JvmField var consentManager: GoogleMobileAdsConsentManager? = null
    /**
     * When true, every onResume launches the language screen again.
     */
    var openLanguageOnResume = false
    /**
     * Atomic guard, so that a second call to loadAndShowAds returns without initialising ads or
     * showing a splash ad twice.
     */
    val adsInitStarted = AtomicBoolean(false)

    companion object {
        // Shared across the process; onCreate sets it to true on every splash start.
        @JvmField var pocketAlarmReady: Boolean = true
    }
    /**
     * Copies 15 ad switches from the package-named shared preferences into AppConfig, so the
     * offline path still has values to act on. A missing key takes the default given here. For
     * example, an empty store leaves aoaInterSplash at "2", which in loadAndShowAds selects the
     * interstitial branch.
     */
    fun loadAdConfigFromPrefs() {
        // getString returns a nullable String; toString() turns it into the non-null String that
        // the AppConfig fields take.
        AppConfig.aoaInterSplash =
            getSharedPreferences(packageName, MODE_MULTI_PROCESS).getString(
                "KEY_AOA_INTER_SPLASH_2304", "2"
            ).toString()
        AppConfig.nativeLanguage =
            getSharedPreferences(packageName, MODE_MULTI_PROCESS).getString(
                "KEY_NATIVE_LANGUAGE_2304", "0"
            ).toString()
        AppConfig.interLanguage =
            getSharedPreferences(packageName, MODE_MULTI_PROCESS).getString(
                "KEY_INTER_LANGUAGE_2304", "0"
            ).toString()
        AppConfig.nativeIntro =
            getSharedPreferences(packageName, MODE_MULTI_PROCESS).getString(
                "KEY_NATIVE_INTRO_2304", "0"
            ).toString()
        AppConfig.interIntro =
            getSharedPreferences(packageName, MODE_MULTI_PROCESS).getString(
                "KEY_INTER_INTRO_2304", "1"
            ).toString()
        AppConfig.nativeSelectMode =
            getSharedPreferences(packageName, MODE_MULTI_PROCESS).getString(
                "KEY_NATIVE_SELECT_MODE", "0"
            ).toString()
        AppConfig.interSelectMode =
            getSharedPreferences(packageName, MODE_MULTI_PROCESS).getString(
                "KEY_INTER_SELECT_MODE", "0"
            ).toString()
        AppConfig.nativePermission =
            getSharedPreferences(packageName, MODE_MULTI_PROCESS).getString(
                "KEY_NATIVE_PERMISSION", "1"
            ).toString()
        AppConfig.nativeHome =
            getSharedPreferences(packageName, MODE_MULTI_PROCESS).getString(
                "KEY_NATIVE_HOME", "1"
            ).toString()
        AppConfig.bannerHome =
            getSharedPreferences(packageName, MODE_MULTI_PROCESS).getString(
                "KEY_BANNER_HOME", "1"
            ).toString()
        AppConfig.interSound =
            getSharedPreferences(packageName, MODE_MULTI_PROCESS).getString(
                "KEY_INTER_SOUND", "1"
            ).toString()
        AppConfig.nativeCustomPlaySound =
            getSharedPreferences(packageName, MODE_MULTI_PROCESS).getString(
                "KEY_NATIVE_CUSTOM_PLAY_SOUND", "1"
            ).toString()
        AppConfig.bannerPlaySound =
            getSharedPreferences(packageName, MODE_MULTI_PROCESS).getString(
                "KEY_BANNER_PLAY_SOUND", "1"
            ).toString()
        AppConfig.nativeHowToUse =
            getSharedPreferences(packageName, MODE_MULTI_PROCESS).getString(
                "KEY_NATIVE_HTU", "1"
            ).toString()
        AppConfig.bannerThemeAlert =
            getSharedPreferences(packageName, MODE_MULTI_PROCESS).getString(
                "KEY_BANNER_THEME_ALERT", "1"
            ).toString()

    }

    /**
     * Initialises ads and shows the splash ad picked by AppConfig.aoaInterSplash. It must run
     * after AppConfig is filled, because each branch and preload reads those string switches.
     */
    fun loadAndShowAds() {
        // The check and the set are separate steps, so the guard relies on calls arriving on one
        // thread.
        if (adsInitStarted.get()) return
        adsInitStarted.set(true)

        // Starts the ads SDK with the 10000 value and flags shown here before any ad is loaded
        // below.
        com.vapp.admoblibrary.ads.AdmobUtils.initAdmob(this, 10000, false, true)

        // The app-open manager is set up on every API level except 28. Resume ads are turned off
        // while SplashActivity or PocketActivity is in front.
        if (Build.VERSION.SDK_INT != 28) {
            com.vapp.admoblibrary.ads.AppOpenManager.getInstance()
                .init(application, "YOUR_APP_OPEN_AD_UNIT_ID")
            com.vapp.admoblibrary.ads.AppOpenManager.getInstance().disableAppResumeWithActivity(SplashActivity::class.java)
            com.vapp.admoblibrary.ads.AppOpenManager.getInstance().disableAppResumeWithActivity(PocketActivity::class.java)
        }

        // Optional preloads
        if (AppConfig.interLanguage == "1") {
            // Loads the second interstitial ahead of time when the language-screen interstitial is
            // switched on ("1").
            preloadInterstitial(this, interAdUnitSecond)
        }


        // "1" selects an app-open ad with a 20 000 ms timeout, and "2" selects an interstitial.
        // Any other value, including an empty string, skips the ad and waits two seconds.
        when (AppConfig.aoaInterSplash) {
            "1" -> {
                // AoaLoadCallback receives this activity and is left to carry the flow on after
                // the ad.
                val aoaManager = com.vapp.admoblibrary.ads.AOAManager(
                    this,
                    "YOUR_SPLASH_AOA_AD_UNIT_ID",
                    20_000L,
                    AoaLoadCallback(this)
                )
                aoaManager.loadAndShowAoA()
                preloadNativeAd(this, nativeAdUnitMain)
                showIntroAdIfEnabled()
            }

            "2" -> {
                // FlowCallbackHost, wrapped in InterCloseCallback, is handed to the interstitial
                // load-and-show call. It receives this activity and 0.
                val callback = FlowCallbackHost(this, 0)
                val splashInter = interAdUnitMain
                // Clears any interstitial held on the ad unit, so the load below starts fresh.
                splashInter.setInter(null)

                // Marks an ad as showing before the load starts, so that other ad code sees the
                // screen as busy while the splash interstitial loads.
                com.vapp.admoblibrary.ads.AdmobUtils.isAdShowing = true
                com.vapp.admoblibrary.ads.AdmobUtils.loadAndShowAdInterstitial(
                    this,
                    splashInter,
                    InterCloseCallback(callback),
                    true
                )
                preloadNativeAd(this, nativeAdUnitMain)
                showIntroAdIfEnabled()
            }

            else -> {
                showIntroAdIfEnabled()
                preloadNativeAd(this, nativeAdUnitMain)
                // The title stays hidden on this path because no ad is being loaded.
                binding.titleText.visibility = View.INVISIBLE
                // Handler() is bound to the current looper, which is the main thread here. The
                // check inside skips the hand-off if the splash was closed during the two seconds.
                Handler().postDelayed({
                    if (isFinishing || isDestroyed) return@postDelayed
                    openLanguageScreen()
                }, 2000)
            }
        }
    }

    /**
     * Preloads the second interstitial whenever the language interstitial switch is "1"; in
     * loadAndShowAds this runs after the same preload already made at the top.
     */
    fun showIntroAdIfEnabled() {
        if (AppConfig.interLanguage == "1") {
            preloadInterstitial(this, interAdUnitSecond)
        }
    }

    /**
     * Starts LanguageActivity2 with the "start" extra set to true.
     */
    fun openLanguageScreen() {
        val intent = Intent(this, LanguageActivity2::class.java)
        // NEW_TASK with CLEAR_TASK empties the current task first, so Back from the language
        // screen cannot return to the splash.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("start", true)
        startActivity(intent)
    }

    /**
     * Lets the activity close, then ends the whole process with status 0.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        exitProcess(0)
    }

    /**
     * The order matters: the view binding comes first, then the duplicate-launch check, then the
     * online or offline start path, and finally the animations.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hides the status and navigation bars; IMMERSIVE_STICKY lets a swipe show them only for a
        // short time.
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN)
        val view = layoutInflater.inflate(R.layout.activity_splash, null, false)
        // Binds the splash views by hand, failing on the first missing one
        val ivBackground = ViewBindings.findChildViewById<View>(view, R.id.ivBackground) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.ivBackground)
            )
        // ivLoadingAds is only checked for presence and is not kept in the binding.
        if (ViewBindings.findChildViewById<View>(view, R.id.ivLoadingAds) as ImageView? == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.ivLoadingAds)
            )
        }
        val tvLoadingAds = ViewBindings.findChildViewById<View>(view, R.id.tvLoadingAds) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tvLoadingAds)
            )
        val tvTitle = ViewBindings.findChildViewById<View>(view, R.id.tvTitle) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tvTitle)
            )
        val whiteView = ViewBindings.findChildViewById<View>(view, R.id.whiteView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.whiteView)
            )
        // The cast assumes the root of activity_splash is a ConstraintLayout; any other root type
        // throws ClassCastException here.
        val root = view as ConstraintLayout
        binding = ListItemBinding(root, ivBackground, tvLoadingAds, tvTitle, whiteView)
        setContentView(root)

        // When the launcher starts a fresh instance inside a task that already exists, this copy
        // finishes at once. The running task then stays as it was, with no second splash stacked
        // on top.
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.action != null && intent.action.equals(
                Intent.ACTION_MAIN
            )
        ) {
            finish()
            return
        }
        // Both flags are reset to true on every start of the splash.
        pocketAlarmReady = true
        adsEnabled = true
        // Only the online path touches remote config; offline starts rely solely on the values
        // saved in preferences.
        if (com.vapp.admoblibrary.ads.AdmobUtils.isNetworkConnected(this)) {
            val completeListener = SplashConsentListener(this)
            val coreApp = CoreApp.getInstance()
            coreApp.checkNotDeleted()
            // Looks up the default remote-config client through the component registry of CoreApp.
            // checkNotDeleted runs first on the app instance.
            val remoteConfig: RemoteConfigClient =
                (coreApp.components.get(RemoteConfigRegistry::class.java) as RemoteConfigRegistry).defaultInstance()
            val settingsBuilder = RemoteConfigSettings.Builder()
            // 3600 seconds is one hour. The settings are applied asynchronously on the client's
            // executor by FetchCallable.
            settingsBuilder.minimumFetchIntervalInSeconds = 3600L
            val settings = RemoteConfigSettings(settingsBuilder)
            val executor = remoteConfig.executor
            Tasks.call(executor, FetchCallable(remoteConfig, settings))

            // Reads the key/value defaults from the bundled remote config XML
            val context: Context = remoteConfig.context
            // Each <entry> holds a <key> and a <value>. A repeated key overwrites the earlier one
            // in this map.
            val defaultsMap = HashMap<String, String>()
            try {
                val resources = context.resources
                if (resources == null) {
                    Log.e(
                        "FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML."
                    )
                } else {
                    val xml: XmlPullParser = resources.getXml(R.xml.remote_config_defaults)
                    var eventType = xml.eventType
                    var tag: String? = null
                    var key: String? = null
                    var value: String? = null
                    // The parser moves forward event by event. For
                    // <entry><key>a</key><value>b</value></entry>, the text "a" goes to key and
                    // "b" goes to value. The closing entry tag then stores a to b.
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        if (eventType == XmlPullParser.START_TAG) {
                            tag = xml.name
                        } else if (eventType == XmlPullParser.END_TAG) {
                            if (xml.name == "entry") {
                                // An entry without a key or a value is logged and skipped; the
                                // parse goes on.
                                if (key != null && value != null) {
                                    defaultsMap[key] = value
                                } else {
                                    Log.w(
                                        "FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag."
                                    )
                                }
                                // Clearing key and value stops one entry's fields from leaking
                                // into the next entry.
                                key = null
                                value = null
                            }
                            // Every closing tag resets tag, so text outside key and value tags is
                            // not read.
                            tag = null
                        } else if (eventType == XmlPullParser.TEXT && tag != null) {
                            when (tag) {
                                "key" -> key = xml.text
                                "value" -> value = xml.text
                                else -> Log.w(
                                    "FirebaseRemoteConfig",
                                    "Encountered an unexpected tag while parsing the defaults XML."
                                )
                            }
                        }
                        eventType = xml.next()
                    }
                }
            } catch (e: XmlPullParserException) {
                Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
            } catch (e: IOException) {
                Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
            }

            // Stays null if the map cannot become JSON; the write to the defaults cache is then
            // skipped.
            var defaultsConfig: ConfigResult? = null
            try {
                val fetchTime = ConfigResult.defaultFetchTime
                val emptyArray = JSONArray()
                val emptyObject = JSONObject()
                val defaultsJson = JSONObject(defaultsMap as Map<*, *>)
                // The defaults are wrapped with the default fetch time and an empty JSON array and
                // object, which gives them the same shape as a fetched config.
                defaultsConfig = ConfigResult(defaultsJson, fetchTime, emptyArray, emptyObject)
            } catch (e: JSONException) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
                Tasks.forResult<Void?>(null)
            }
            if (defaultsConfig != null) {
                remoteConfig.defaultsCache.put(defaultsConfig).onSuccessTask(MultiCallback(null, 0) as SuccessContinuation<ConfigResult, Void>)
            }

            val fetchHandler = remoteConfig.fetchHandler
            val metadata = fetchHandler.h
            // Reads the minimum fetch interval stored under the key
            // minimum_fetch_interval_in_seconds. It falls back to ConfigFetchHandler.j when
            // nothing is stored.
            val minimumFetchInterval = metadata.a.getLong(
                "minimum_fetch_interval_in_seconds",
                com.google.firebase.remoteconfig.internal.ConfigFetchHandler.j
            )
            // The fetch runs first with that interval, then the MultiCallback step, then
            // activation on the client's executor. SplashConsentListener gets the final Boolean
            // task whether it succeeds or fails.
            fetchHandler.f.get()
                .continueWithTask(fetchHandler.c, ConfigFetchContinuation(fetchHandler, minimumFetchInterval))
                .onSuccessTask(MultiCallback(null, 0) as SuccessContinuation<com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse, Void>)
                .onSuccessTask(executor, ActivateConfigContinuation(remoteConfig))
                .addOnCompleteListener(completeListener as OnCompleteListener<Boolean>)
        } else {
            // The offline path takes the saved switches and goes straight to the language screen
            // after two seconds; no ad is shown here.
            loadAdConfigFromPrefs()
            binding.titleText.visibility = View.INVISIBLE
            Handler().postDelayed({
                if (isFinishing || isDestroyed) return@postDelayed
                openLanguageScreen()
            }, 2000)
        }
        // Logs the "open_app" event on every start, online or offline, after a duplicate launch
        // has been ruled out.
        logEvent(this, "open_app")
        val pulse = AnimationUtils.loadAnimation(this, R.anim.pulse_animation)
        val fade = AnimationUtils.loadAnimation(this, R.anim.fade_in_animation)
        // When the pulse starts, the title is shown, but only while online. The arrow then fades
        // in. When the pulse ends, the icon and the divider are removed from the layout.
        pulse.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // The connection is checked again here, so a device that went offline since
                // onCreate keeps the title hidden.
                if (com.vapp.admoblibrary.ads.AdmobUtils.isNetworkConnected(this@SplashActivity)) binding.titleText.visibility =
                    View.VISIBLE
                binding.arrowImage.visibility = View.VISIBLE
                binding.arrowImage.startAnimation(fade)
            }

            override fun onAnimationEnd(animation: Animation) {
                binding.iconImage.visibility = View.GONE
                binding.divider.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        // The pulse starts one second after onCreate; this runs on the main looper whether or not
        // the splash is finishing.
        Handler(Looper.getMainLooper()).postDelayed(
            { binding.iconImage.startAnimation(pulse) },
            1000
        )
    }

    /**
     * Relaunches the language screen on return when openLanguageOnResume has been set.
     */
    override fun onResume() {
        super.onResume()
        if (openLanguageOnResume) {
            openLanguageScreen()
        }
    }

    /**
     * Fullscreen flags are applied again on each focus change. After an ad, a dialog or a bar
     * swipe, the screen returns to immersive mode.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }
}
