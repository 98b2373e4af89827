/*
 * Starts SplashActivity from the package's launcher intent and checks every way it reaches
 * LanguageActivity2 with the "start" extra. In the online cases remote config is served from a
 * JSON file named by a system property, or is missing, or is malformed. Fetched values land in the
 * static AppConfig fields and in the package-named shared prefs. Offline, the stored prefs fill
 * AppConfig and a two-second timer opens the language screen. The fetch finishes on its own
 * thread, so the tests poll the main looper with short sleeps, and @After puts the shared statics
 * back.
 */
package com.galvetro.clap.finder.lostphone.whistle.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import config.AppConfig;

/**
 * The splash from its launcher intent, online (remote config from the server file, or no server)
 * and offline, each splash ad mode on to the language screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * AppConfig fields are statics that outlive each test, so they go back to their defaults here
     * along with the server property.
     */
    @After
    public void noServer() {
        System.clearProperty("remoteconfig.server.file");
        // AppConfig lives on in the test process: its defaults again for the other tests
        AppConfig.aoaInterSplash = "2";
        AppConfig.nativeHome = "1";
        AppConfig.interSelectMode = "0";
    }

    /**
     * Writes the JSON to a temp file and names it in the property that the remote-config fetch in
     * these tests reads.
     */
    private static void server(String json) throws Exception {
        File file = File.createTempFile("remote-config", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("remoteconfig.server.file", file.getPath());
    }

    private static SplashActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        // The launcher intent gives the splash the same intent it gets when started from the home
        // screen.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    private static SharedPreferences prefs(Context context) {
        // The package-named prefs file, where the splash stores the fetched or offline flags.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_MULTI_PROCESS);
    }

    /** Runs the main looper until the splash starts a screen (remote config completes on its own thread). */
    private static Intent awaitNext(SplashActivity activity) throws InterruptedException {
        // Up to 500 rounds of idling plus a 10 ms sleep, about five seconds at most. A null return
        // then fails at assertNotNull in assertLanguageScreen.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        return null;
    }

    private static void assertLanguageScreen(Intent next) {
        assertNotNull(next);
        assertEquals(LanguageActivity2.class.getName(), next.getComponent().getClassName());
        // The language screen must be opened in its "start" mode.
        assertTrue(next.getBooleanExtra("start", false));
    }

    @Test
    public void onlineFetchFillsConfigAndPrefsThenAppOpenModeGoesToLanguage() throws Exception {
        // Only three keys are served; every other key must take its default.
        server("{\"AOA_INTER_SPLASH_2304\": \"1\", \"NATIVE_HOME_2304\": \"0\", \"INTER_SELECT_MODE_2304\": \"1\"}");
        SplashActivity activity = launch();

        assertLanguageScreen(awaitNext(activity));
        // SplashConsentListener: fetched values, then the defaults for keys the server lacks
        assertEquals("1", AppConfig.aoaInterSplash);
        assertEquals("0", AppConfig.nativeHome);
        assertEquals("1", AppConfig.interSelectMode);
        // INTER_INTRO is absent from the server file, so its default "1" is expected.
        assertEquals("1", AppConfig.interIntro);
        assertEquals("1", prefs(activity).getString("KEY_AOA_INTER_SPLASH_2304", null));
        assertEquals("0", prefs(activity).getString("KEY_NATIVE_HOME", null));
        assertEquals("1", prefs(activity).getString("KEY_INTER_SELECT_MODE", null));
        assertEquals("1", prefs(activity).getString("KEY_BANNER_THEME_ALERT", null));
        assertTrue(activity.consentManager.getCanRequestAds());
        assertTrue(activity.getAdsInitStarted().get());
        // logEvent: "_121" with the caller's class
        FirebaseAnalytics.Event last = null;
        for (FirebaseAnalytics.Event event : FirebaseAnalytics.getInstance(activity).events) {
            if (event.name.equals("open_app_121")) {
                last = event;
            }
        }
        assertEquals("SplashActivity", last.params.getString("onEvent"));
    }

    @Test
    public void badJsonOrNoServerKeepsTheDefaultsAndTheInterstitialModeGoesToLanguage() throws Exception {
        server("{not json");
        // Setting "1" before launch means the "2" read afterwards proves the splash wrote the
        // default, rather than a value left unchanged.
        AppConfig.aoaInterSplash = "1";
        assertLanguageScreen(awaitNext(launch()));
        assertEquals("2", AppConfig.aoaInterSplash);

        // The second half repeats the run with no server property at all.
        System.clearProperty("remoteconfig.server.file");
        SplashActivity activity = launch();
        assertLanguageScreen(awaitNext(activity));
        assertEquals("2", AppConfig.aoaInterSplash);
        assertEquals("2", prefs(activity).getString("KEY_AOA_INTER_SPLASH_2304", null));
        assertEquals("1", prefs(activity).getString("KEY_NATIVE_HOME", null));
    }

    @Test
    public void noAdModeGoesToLanguageAfterTwoSeconds() throws Exception {
        server("{\"AOA_INTER_SPLASH_2304\": \"0\"}");
        SplashActivity activity = launch();
        // Waits until consentManager is set, which marks the end of the fetch, before checking
        // that nothing has started yet.
        for (int i = 0; i < 500 && activity.consentManager == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("0", AppConfig.aoaInterSplash);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // In mode "0" the language screen opens only after 2000 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertLanguageScreen(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void offlineLoadsTheStoredFlagsAndOpensLanguageAfterTwoSeconds() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes the splash take its offline path.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // commit writes the prefs before launch, so the splash reads them at create.
        prefs(app).edit().putString("KEY_AOA_INTER_SPLASH_2304", "1").putString("KEY_NATIVE_HOME", "0").commit();

        SplashActivity activity = launch();
        assertEquals("1", AppConfig.aoaInterSplash);
        assertEquals("0", AppConfig.nativeHome);
        // interLanguage was not stored, yet it reads "0".
        assertEquals("0", AppConfig.interLanguage);
        assertNull(activity.consentManager);

        // 1900 ms starts nothing, and 100 ms more opens the language screen, placing the timer's
        // end between 1900 and 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertLanguageScreen(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.getAdsInitStarted().get());
    }

    @Test
    @SuppressWarnings("removal")
    public void backEndsTheProcess() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity activity = launch();
        // A one-element array lets the anonymous manager record the exit status.
        int[] exitStatus = {-1};
        SecurityManager previous = System.getSecurityManager();
        // the exit is caught here, so the test process goes on
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.onBackPressed();
        } catch (SecurityException expected) {
        } finally {
            // The previous manager is restored in finally, even when the exit throws as expected.
            System.setSecurityManager(previous);
        }
        assertTrue(activity.isFinishing());
        assertEquals(0, exitStatus[0]);
    }
}
