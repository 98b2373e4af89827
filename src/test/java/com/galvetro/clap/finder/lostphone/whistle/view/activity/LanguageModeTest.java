/*
 * Covers flows beyond the basic launch path: the intro with no interstitial, a later language
 * apply, and the mode choice with the interstitial on. While an interstitial is on, results arrive
 * only after the main looper runs the failure callback, which `next` does first. `defaultFlags`
 * restores the static flags ("0", "0", "1") that the other classes expect, such as
 * `LaunchScreensTest`'s intro test with `interIntro` "1".
 */
package com.galvetro.clap.finder.lostphone.whistle.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvetro.clap.finder.lostphone.whistle.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import config.AppConfig;

/** The language, intro and mode screens beyond LaunchScreensTest: the saved language highlighted, a later apply, the interstitial flags. */
@RunWith(RobolectricTestRunner.class)
public class LanguageModeTest {

    private static Intent next(Activity activity) {
        // Idling first lets the ad-failure callback start its activity before the next started one
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @After
    public void defaultFlags() {
        AppConfig.interLanguage = "0";
        AppConfig.interSelectMode = "0";
        AppConfig.interIntro = "1";
    }

    @Test
    public void introWithoutTheInterstitialOpensTheModeChoiceAtOnce() {
        // With `interIntro` "0" the last page's next starts `MainActivity` at once, with no idle.
        AppConfig.interIntro = "0";
        IntroActivityScreen activity = Robolectric.buildActivity(IntroActivityScreen.class).setup().get();
        // Jumps straight to the last of the three pages.
        activity.binding.viewPager.setCurrentItem(2);
        activity.findViewById(R.id.tv_next).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterApplyThroughTheInterstitialSavesAndGoesBackHome() {
        // "fr" is stored ahead of time as a previous run would, and no "start" extra is given, so
        // this is a later visit to the screen.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(
                RuntimeEnvironment.getApplication().getPackageName(), 4);
        prefs.edit().putString("KEY_LANG", "fr").commit();
        AppConfig.interLanguage = "1";
        LanguageActivity2 activity = Robolectric.buildActivity(LanguageActivity2.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_languages);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        // the saved language (row 2, fr) stands out
        TextView saved = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tvLanguage);
        TextView other = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvLanguage);
        // The saved row takes the highlight colour; other rows keep the normal black.
        assertEquals(Color.parseColor("#FF6331"), saved.getCurrentTextColor());
        assertEquals(activity.getColor(R.color.black_1000), other.getCurrentTextColor());

        // Row 1 is Spanish: after the apply, `KEY_LANG` is "es", with the Spanish flag and
        // position 1.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        activity.findViewById(R.id.iv_check).performClick();

        // FlowCallbackHost(…, 3) once the ad fails
        Intent intent = next(activity);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // A later apply goes to `MainActivity` with `LANGUAGE_HOME` "BACK_HOME", and
        // `MainActivity` then reopens home, as `HomeTest` shows.
        assertEquals("BACK_HOME", intent.getStringExtra("LANGUAGE_HOME"));
        assertEquals("es", prefs.getString("KEY_LANG", null));
        assertEquals(R.drawable.flag_spanish, prefs.getInt("KEY_FLAG", 0));
        assertEquals(1, prefs.getInt("KEY_POSITION", -1));
    }

    @Test
    public void modeChoiceThroughTheInterstitialStoresTheMode() {
        // With the interstitial on, each mode tap waits for its failure callback, which `next`
        // runs by idling.
        AppConfig.interSelectMode = "1";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SharedPreferences defaults = PreferenceManager.getDefaultSharedPreferences(activity);

        // FlowCallbackHost(…, 1)
        activity.findViewById(R.id.cl_clap).performClick();
        assertEquals(HomeActivityScreen.class.getName(), next(activity).getComponent().getClassName());
        assertEquals("1", defaults.getString("main_mode", null));

        // FlowCallbackHost(…, 2)
        activity.findViewById(R.id.cl_pocket).performClick();
        assertEquals(HomeActivityScreen.class.getName(), next(activity).getComponent().getClassName());
        assertEquals("2", defaults.getString("main_mode", null));
        // Once a choice has opened home, a repeat tap starts nothing.
        activity.findViewById(R.id.cl_pocket).performClick();
        assertNull(next(activity));
    }
}
