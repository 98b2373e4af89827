/*
 * Checks how screens behave once an ad request ends in failure. Home hides its ad containers, and
 * the language apply still saves the pick and opens the intro after the failed interstitial. It
 * also checks that ad revenue reaches Adjust converted from micros, and that the rate dialog
 * appears once. `AppConfig` flags and `adsEnabled` are static, so each test may change them and
 * `restoreFlags` puts them back.
 */
package com.galvetro.clap.finder.lostphone.whistle.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvetro.clap.finder.lostphone.whistle.R;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.google.android.gms.ads.AdValue;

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
 * The screens' ad calls reach their callbacks through the no-fill stand-ins and each screen goes on as its
 * callback says (the splash's, with consent and analytics, in SplashTest; the mode choice's in LanguageModeTest);
 * revenue and the rate dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsFlowTest {
    /**
     * JUnit builds a new instance for each test, so these are the flag values from before that
     * test changed any of them.
     */
    private final String[] flags = {AppConfig.nativeHome, AppConfig.bannerHome, AppConfig.interLanguage};

    /** The flags are static: put them back for the other test classes. */
    @After
    public void restoreFlags() {
        AppConfig.nativeHome = flags[0];
        AppConfig.bannerHome = flags[1];
        AppConfig.interLanguage = flags[2];
        // Set to true whatever it was before, because the rate-dialog test sets it and other
        // classes expect ads on.
        AdsKt.adsEnabled = true;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Implicit intents have no component, so their `toString` is returned instead of a class
        // name.
        return intent == null ? null : intent.getComponent() == null ? intent.toString() : intent.getComponent().getClassName();
    }

    @Test
    public void failedAdLoadsHideTheContainersAndAFailedInterstitialGoesOn() {
        // Home is set to request both a native ad and a banner. After the failed loads,
        // `updateAdVisibility` plus an idle must leave both frames and the divider gone.
        AppConfig.nativeHome = "1";
        AppConfig.bannerHome = "2";
        HomeActivityScreen home = Robolectric.buildActivity(HomeActivityScreen.class).setup().get();
        HomeActivityScreen.updateAdVisibility(home);
        idle();
        ActivityHomeBinding binding = (ActivityHomeBinding) home.binding;
        assertEquals(View.GONE, binding.frNative.getVisibility());
        assertEquals(View.GONE, binding.frBanner.getVisibility());
        assertEquals(View.GONE, binding.line.getVisibility());

        // The language apply's app-open interstitial fails: the pick is saved and the intro opens.
        AppConfig.interLanguage = "1";
        LanguageActivity2 language = Robolectric.buildActivity(LanguageActivity2.class,
                new Intent().putExtra("start", true)).setup().get();
        RecyclerView list = language.findViewById(R.id.rv_languages);
        // The list is measured and laid out at 1080×1920 so its view holders exist; without this
        // `findViewHolderForAdapterPosition` returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Row 2 is French, as the saved "fr" below shows.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Drops activities started during setup, so `next` sees only what apply starts.
        shadowOf(language.getApplication()).clearNextStartedActivities();
        language.findViewById(R.id.iv_check).performClick();
        // Apply starts nothing right away; the intro opens only after `idle()` runs the
        // interstitial's failure callback.
        assertNull(next(language));
        idle();
        // Mode 4 is the value of `Context.MODE_MULTI_PROCESS`, the same package-named file the
        // pocket tests open by that constant.
        assertEquals("fr", language.getSharedPreferences(language.getPackageName(), 4).getString("KEY_LANG", null));
        assertEquals(IntroActivityScreen.class.getName(), next(language));
    }

    @Test
    public void revenueReachesAdjustInCurrencyUnits() {
        // The value is in micros: 1,250,000 / 1,000,000 = 1.25 USD, the figure checked below.
        AdsKt.trackAdRevenue(new AdValue(1_250_000L, "USD"), "unit");
        // The last entry of `Adjust.adRevenues` is the one this call added.
        AdjustAdRevenue revenue = Adjust.adRevenues.get(Adjust.adRevenues.size() - 1);
        assertEquals(1.25, revenue.revenue, 1e-9);
        assertEquals("USD", revenue.currency);
        assertEquals("unit", revenue.adRevenueUnit);
    }

    @Test
    public void rateDialogShowsOnceAfterADeactivation() {
        HomeActivityScreen home = Robolectric.buildActivity(HomeActivityScreen.class).setup().get();
        FindPhoneFragment fragment = null;
        // The loop keeps the last `FindPhoneFragment` among the attached fragments.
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
        // The negative button must dismiss the dialog.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(!dialog.isShowing());

        // After a reset, a second deactivation result creates no dialog at all, so the prompt
        // appears only once.
        ShadowAlertDialog.reset();
        fragment.onActivityResult(112, 1, null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
