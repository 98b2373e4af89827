package com.galvetro.clap.finder.lostphone.whistle.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvetro.clap.finder.lostphone.whistle.R;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.google.android.gms.ads.AdValue;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.ads.AdsKt;
import app.findphone.screen.FindPhoneFragment;
import binding.ActivityHomeBinding;
import config.AppConfig;

/**
 * J13: the screens' ad calls reach their callbacks through the no-fill stand-ins and each screen goes on as its
 * callback says; consent, analytics, revenue and the rate dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsFlowTest {
    private final String[] flags = {AppConfig.aoaInterSplash, AppConfig.nativeHome, AppConfig.bannerHome,
            AppConfig.interSelectMode, AppConfig.interLanguage};

    /** The flags are static: put them back for the other test classes. */
    @After
    public void restoreFlags() {
        AppConfig.aoaInterSplash = flags[0];
        AppConfig.nativeHome = flags[1];
        AppConfig.bannerHome = flags[2];
        AppConfig.interSelectMode = flags[3];
        AppConfig.interLanguage = flags[4];
        AdsKt.adsEnabled = true;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? intent.toString() : intent.getComponent().getClassName();
    }

    @Test
    public void splashConsentThenSplashAdOpensTheLanguageScreen() {
        // Online: remote config, consent, then the stored splash mode "2" (interstitial) fails and goes on.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        assertNotNull(splash.consentManager);
        assertTrue(splash.consentManager.getCanRequestAds());
        assertEquals(LanguageActivity2.class.getName(), next(splash));

        // The app-open mode "1": the AOA's failure goes on the same way.
        ConnectivityManager connectivity = splash.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity offline = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppConfig.aoaInterSplash = "1";
        offline.loadAndShowAds();
        idle();
        assertEquals(LanguageActivity2.class.getName(), next(offline));

        // logEvent: "_121" with the caller's class
        FirebaseAnalytics.Event last = null;
        for (FirebaseAnalytics.Event event : FirebaseAnalytics.getInstance(splash).events) {
            if (event.name.equals("open_app_121")) {
                last = event;
            }
        }
        assertNotNull(last);
        assertEquals("SplashActivity", last.params.getString("onEvent"));
    }

    @Test
    public void failedAdLoadsHideTheContainersAndAFailedInterstitialGoesHome() {
        AppConfig.nativeHome = "1";
        AppConfig.bannerHome = "2";
        HomeActivityScreen home = Robolectric.buildActivity(HomeActivityScreen.class).setup().get();
        HomeActivityScreen.updateAdVisibility(home);
        idle();
        ActivityHomeBinding binding = (ActivityHomeBinding) home.binding;
        assertEquals(View.GONE, binding.frameRight.getVisibility());
        assertEquals(View.GONE, binding.frBanner.getVisibility());
        assertEquals(View.GONE, binding.fg.getVisibility());

        AppConfig.interSelectMode = "1";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main.getApplication()).clearNextStartedActivities();
        main.findViewById(R.id.cl_clap).performClick();
        assertNull(next(main));
        idle();
        assertEquals(HomeActivityScreen.class.getName(), next(main));

        // The language apply's app-open interstitial fails: the pick is saved and the intro opens.
        AppConfig.interLanguage = "1";
        LanguageActivity2 language = Robolectric.buildActivity(LanguageActivity2.class,
                new Intent().putExtra("start", true)).setup().get();
        RecyclerView list = language.findViewById(R.id.rv_languages);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(main.getApplication()).clearNextStartedActivities();
        language.findViewById(R.id.iv_check).performClick();
        assertNull(next(language));
        idle();
        assertEquals("fr", language.getSharedPreferences(language.getPackageName(), 4).getString("KEY_LANG", null));
        assertEquals(IntroActivityScreen.class.getName(), next(language));
    }

    @Test
    public void revenueReachesAdjustInCurrencyUnits() {
        AdsKt.trackAdRevenue(new AdValue(1_250_000L, "USD"), "unit");
        AdjustAdRevenue revenue = Adjust.adRevenues.get(Adjust.adRevenues.size() - 1);
        assertEquals(1.25, revenue.revenue, 1e-9);
        assertEquals("USD", revenue.currency);
        assertEquals("unit", revenue.adRevenueUnit);
    }

    @Test
    public void rateDialogShowsOnceAfterADeactivation() {
        HomeActivityScreen home = Robolectric.buildActivity(HomeActivityScreen.class).setup().get();
        FindPhoneFragment fragment = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindPhoneFragment) {
                fragment = (FindPhoneFragment) f;
            }
        }
        AdsKt.adsEnabled = true;
        // The pocket alert's stop buttons answer 112 with result 1.
        fragment.onActivityResult(112, 1, null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(!dialog.isShowing());

        ShadowAlertDialog.reset();
        fragment.onActivityResult(112, 1, null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
