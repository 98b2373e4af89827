/*
 * Builds each launch-side screen from its intent and taps its views: language pick and apply, the
 * multiple-language list, intro pages, the mode choice, theme pick, preview and back, the 3-2-1
 * countdown, and the how-to screens. Results are read from the package-named preferences through
 * `prefs`, from the next started activity through `next`, and from each activity's result code and
 * finishing state. `row` lays out a list so its rows can be tapped.
 */
package com.galvetro.clap.finder.lostphone.whistle.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvetro.clap.finder.lostphone.whistle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The launch-side screens, each opened from its intent with its own listeners on its views.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchScreensTest {

    private static SharedPreferences prefs(Activity activity) {
        // Mode 4 is `Context.MODE_MULTI_PROCESS`; every key checked here, such as `KEY_LANG` and
        // `KEY_THEME`, lives in this package-named file.
        return activity.getSharedPreferences(activity.getPackageName(), 4);
    }

    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** A row of a laid-out list. */
    private static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // A fixed 1080×1920 layout makes the adapter bind its view holders, so the row at
        // `position` can be fetched and tapped.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void languagePickThenApplySavesItAndOpensTheIntro() {
        LanguageActivity2 activity = Robolectric.buildActivity(LanguageActivity2.class,
                new Intent().putExtra("start", true)).setup().get();
        // The "start" extra marks the first-run path, which ends by opening the intro.
        assertTrue(activity.firstOpen);

        // ApplyClickListener(…, 1) with nothing picked does nothing and leaves apply usable.
        activity.findViewById(R.id.iv_check).performClick();
        assertNull(next(activity));

        // Row 2 is French: the saved language, flag and position below all match it.
        row(activity, R.id.rv_languages, 2).performClick();
        activity.findViewById(R.id.iv_check).performClick();

        assertEquals("fr", prefs(activity).getString("KEY_LANG", null));
        assertEquals(R.drawable.flag_french, prefs(activity).getInt("KEY_FLAG", 0));
        assertEquals(2, prefs(activity).getInt("KEY_POSITION", -1));
        assertEquals(IntroActivityScreen.class.getName(), next(activity));
        // NavigationClickListener(…, 1): back is ignored once apply was tapped.
        activity.findViewById(R.id.iv_back).performClick();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void multipleLanguagePickSavesTheFlagAndBackCloses() {
        MutipleLanguageActivity activity = Robolectric.buildActivity(MutipleLanguageActivity.class).setup().get();

        // LanguageSelectListener
        row(activity, R.id.rv_languages, 1).performClick();
        // Picking a row saves the flag right away, with no apply, and sets `selectedLanguage`,
        // here "es" for row 1.
        assertEquals(R.drawable.flag_spanish, prefs(activity).getInt("KEY_FLAG", 0));
        assertEquals("es", activity.selectedLanguage);

        // LanguageClickListener(…, 1)
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void introPagesLeadToTheModeChoice() {
        IntroActivityScreen activity = Robolectric.buildActivity(IntroActivityScreen.class).setup().get();
        // The pager has three pages; two taps of next reach index 2 without leaving the screen.
        assertEquals(3, activity.binding.viewPager.getAdapter().getCount());

        activity.findViewById(R.id.tv_next).performClick();
        activity.findViewById(R.id.tv_next).performClick();
        assertEquals(2, activity.binding.viewPager.getCurrentItem());
        assertNull(next(activity));

        // interIntro "1": the intro interstitial finds no fill and FlowCallbackHost(…, 4) opens the mode choice.
        activity.findViewById(R.id.tv_next).performClick();
        // The third tap starts nothing right away; only after the idle does `MainActivity` open
        // and the intro finish.
        assertNull(next(activity));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void modeChoiceStoresTheModeAndOpensHomeOnce() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SharedPreferences defaults = PreferenceManager.getDefaultSharedPreferences(activity);

        // MainClickListener(…, 1): clap
        activity.findViewById(R.id.cl_clap).performClick();
        assertEquals("1", defaults.getString("main_mode", null));
        assertEquals(HomeActivityScreen.class.getName(), next(activity));
        // Once a choice has opened home, tapping it again starts nothing.
        activity.findViewById(R.id.cl_clap).performClick();
        assertNull(next(activity));

        // ScreenClickListener(…, 1): pocket
        activity.findViewById(R.id.cl_pocket).performClick();
        assertEquals("2", defaults.getString("main_mode", null));
        assertEquals(HomeActivityScreen.class.getName(), next(activity));
        // The same once-only rule holds for the pocket choice.
        activity.findViewById(R.id.cl_pocket).performClick();
        assertNull(next(activity));
    }

    @Test
    public void themePickPreviewAndApply() {
        ChooseThemeActivity activity = Robolectric.buildActivity(ChooseThemeActivity.class).setup().get();

        // ToggleClickListener(…, 0) hides the overlay.
        activity.findViewById(R.id.view_overlay).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.view_overlay).getVisibility());

        // ClickAnimationListener through ItemAdapter
        row(activity, R.id.rv_theme, 2).performClick();
        // Row 2 maps to `theme_3`, which is saved with position 2 on apply.
        assertEquals(R.drawable.theme_3, activity.selectedTheme);

        // NavigationClickListener(…, 0) opens the preview.
        activity.findViewById(R.id.tv_preview).performClick();
        assertEquals(NotifiThemeActivity.class.getName(), next(activity));

        // ApplyClickListener(…, 0)
        activity.findViewById(R.id.iv_check).performClick();
        assertEquals(R.drawable.theme_3, prefs(activity).getInt("KEY_THEME", 0));
        assertEquals(2, prefs(activity).getInt("KEY_THEME_POSITION", -1));
        // Apply returns `RESULT_OK` to its caller and finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void themeBackClosesWithoutSaving() {
        ChooseThemeActivity activity = Robolectric.buildActivity(ChooseThemeActivity.class).setup().get();
        // ActionClickListener(…, 0)
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
        // Back ends with `RESULT_CANCELED` and leaves `KEY_THEME` unwritten.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertFalse(prefs(activity).contains("KEY_THEME"));
    }

    @Test
    public void themePreviewClosesOnTap() {
        NotifiThemeActivity activity = Robolectric.buildActivity(NotifiThemeActivity.class).setup().get();
        // VibrateModeClickListener(…, 1)
        activity.findViewById(R.id.iv_theme).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void countDownEndsWithOk() {
        CountDownActivity activity = Robolectric.buildActivity(CountDownActivity.class).setup().get();
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_count)).getText().toString());

        // After 1000 ms the count reads "2" and the screen is still open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_count)).getText().toString());
        assertFalse(activity.isFinishing());

        // Another 2100 ms brings the total to 3100 ms, past the end of a 3 s count, so the screen
        // has set `RESULT_OK` and is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void howToUseScreensCloseFromBack() {
        // ToggleClickListener(…, 1)
        HowToUseActivity clap = Robolectric.buildActivity(HowToUseActivity.class).setup().get();
        // Both how-to screens close from their back button.
        clap.findViewById(R.id.iv_back).performClick();
        assertTrue(clap.isFinishing());

        // ActionClickListener(…, 1)
        HowToUse2Activity pocket = Robolectric.buildActivity(HowToUse2Activity.class).setup().get();
        pocket.findViewById(R.id.iv_back).performClick();
        assertTrue(pocket.isFinishing());
    }
}
