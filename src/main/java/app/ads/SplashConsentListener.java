/*
 * Completion callback for the splash screen that loads the ad placement settings and then starts
 * consent gathering. When the task reports complete, each setting is read with AppConfig.fetch and
 * stored in a static AppConfig field. Each one is then written to the SharedPreferences file named
 * after the package. Otherwise the activity's loadAdConfigFromPrefs is called instead. Both
 * branches end by putting a fresh GoogleMobileAdsConsentManager on the activity and calling
 * gatherConsent with ConsentAndSoundCallbacks, so consent starts whichever way the settings were
 * obtained.
 */
package app.ads;

import android.content.Context;

import com.applovin.exoplayer2.m.ConsentAndSoundCallbacks;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.SplashActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.vapp.admoblibrary.cmp.GoogleMobileAdsConsentManager;

import config.AppConfig;
import kotlin.jvm.internal.Intrinsics;

public final class SplashConsentListener implements OnCompleteListener {

    /**
     * Must be a SplashActivity, because onComplete casts it and throws ClassCastException
     * otherwise.
     */
    public final Context context;

    public SplashConsentListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onComplete(Task it) {

        SplashActivity activity = (SplashActivity) context;
        Intrinsics.checkNotNull(activity, "activity");
        Intrinsics.checkNotNull(it, "it");
        // isComplete is also true for failed and cancelled tasks, so taking this branch does not
        // depend on the task succeeding.
        if (it.isComplete()) {
            // All AppConfig fields are assigned before any preference write. This means the
            // statics already hold the fetched values when the writes and the consent call run.
            AppConfig.aoaInterSplash = AppConfig.fetch("AOA_INTER_SPLASH_2304");

            AppConfig.nativeLanguage = AppConfig.fetch("NATIVE_LANGUAGE_2304");
            AppConfig.interLanguage = AppConfig.fetch("INTER_LANGUAGE_2304");
            AppConfig.nativeIntro = AppConfig.fetch("NATIVE_INTRO_2304");
            AppConfig.interIntro = AppConfig.fetch("INTER_INTRO_2304");
            AppConfig.nativeSelectMode = AppConfig.fetch("NATIVE_SELECT_MODE_2304");
            AppConfig.interSelectMode = AppConfig.fetch("INTER_SELECT_MODE_2304");
            AppConfig.nativePermission = AppConfig.fetch("NATIVE_PERMISSION_2304");
            AppConfig.nativeHome = AppConfig.fetch("NATIVE_HOME_2304");
            AppConfig.bannerHome = AppConfig.fetch("BANNER_HOME_2304");
            AppConfig.interSound = AppConfig.fetch("INTER_SOUND_2304");
            AppConfig.nativeCustomPlaySound = AppConfig.fetch("NATIVE_CUSTOM_PLAY_SOUND_2304");
            AppConfig.bannerPlaySound = AppConfig.fetch("BANNER_PLAY_SOUND_2304");
            AppConfig.nativeHowToUse = AppConfig.fetch("NATIVE_HOW_TO_USE_2304");
            AppConfig.bannerThemeAlert = AppConfig.fetch("BANNER_COLLAPSE_THEME_ALERT_2304");
            // Each setting gets its own edit and apply. apply updates the in-memory preferences at
            // once but writes to disk asynchronously, so the disk copy may lag when consent
            // starts.
            activity.getSharedPreferences(activity.getPackageName(), Context.MODE_MULTI_PROCESS).edit().putString("KEY_AOA_INTER_SPLASH_2304", AppConfig.aoaInterSplash).apply();

            activity.getSharedPreferences(activity.getPackageName(), Context.MODE_MULTI_PROCESS).edit().putString("KEY_NATIVE_LANGUAGE_2304", AppConfig.nativeLanguage).apply();
            activity.getSharedPreferences(activity.getPackageName(), Context.MODE_MULTI_PROCESS).edit().putString("KEY_INTER_LANGUAGE_2304", AppConfig.interLanguage).apply();

            activity.getSharedPreferences(activity.getPackageName(), Context.MODE_MULTI_PROCESS).edit().putString("KEY_NATIVE_INTRO_2304", AppConfig.nativeIntro).apply();
            activity.getSharedPreferences(activity.getPackageName(), Context.MODE_MULTI_PROCESS).edit().putString("KEY_INTER_INTRO_2304", AppConfig.interIntro).apply();

            // From here the preference keys no longer match the fetch names, so a key must be
            // changed together with every place that reads it back.
            activity.getSharedPreferences(activity.getPackageName(), Context.MODE_MULTI_PROCESS).edit().putString("KEY_NATIVE_SELECT_MODE", AppConfig.nativeSelectMode).apply();
            activity.getSharedPreferences(activity.getPackageName(), Context.MODE_MULTI_PROCESS).edit().putString("KEY_INTER_SELECT_MODE", AppConfig.interSelectMode).apply();

            activity.getSharedPreferences(activity.getPackageName(), Context.MODE_MULTI_PROCESS).edit().putString("KEY_NATIVE_PERMISSION", AppConfig.nativePermission).apply();

            activity.getSharedPreferences(activity.getPackageName(), Context.MODE_MULTI_PROCESS).edit().putString("KEY_NATIVE_HOME", AppConfig.nativeHome).apply();
            activity.getSharedPreferences(activity.getPackageName(), Context.MODE_MULTI_PROCESS).edit().putString("KEY_BANNER_HOME", AppConfig.bannerHome).apply();

            activity.getSharedPreferences(activity.getPackageName(), Context.MODE_MULTI_PROCESS).edit().putString("KEY_INTER_SOUND", AppConfig.interSound).apply();
            activity.getSharedPreferences(activity.getPackageName(), Context.MODE_MULTI_PROCESS).edit().putString("KEY_NATIVE_CUSTOM_PLAY_SOUND", AppConfig.nativeCustomPlaySound).apply();
            activity.getSharedPreferences(activity.getPackageName(), Context.MODE_MULTI_PROCESS).edit().putString("KEY_BANNER_PLAY_SOUND", AppConfig.bannerPlaySound).apply();

            activity.getSharedPreferences(activity.getPackageName(), Context.MODE_MULTI_PROCESS).edit().putString("KEY_NATIVE_HTU", AppConfig.nativeHowToUse).apply();

            activity.getSharedPreferences(activity.getPackageName(), Context.MODE_MULTI_PROCESS).edit().putString("KEY_BANNER_THEME_ALERT", AppConfig.bannerThemeAlert).apply();

            // A new manager replaces any previous one on the activity each time this callback
            // runs.
            activity.consentManager = new GoogleMobileAdsConsentManager(activity);
            activity.consentManager.gatherConsent(new ConsentAndSoundCallbacks(activity));
        } else {
            // When the task is not complete, fetch and the preference writes are skipped entirely.
            activity.loadAdConfigFromPrefs();
            activity.consentManager = new GoogleMobileAdsConsentManager(activity);
            activity.consentManager.gatherConsent(new ConsentAndSoundCallbacks(activity));
        }

    }
}
