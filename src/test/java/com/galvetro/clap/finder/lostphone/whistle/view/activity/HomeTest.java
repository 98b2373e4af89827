/*
 * Covers the home screen: both fragments attached, the bottom row switching panels and tab
 * colours, the theme icon, pocket mode hiding the centre frame, back stopping sound, and the
 * language relaunch. Each test builds its own `HomeActivityScreen`; `next` and `binding` keep the
 * checks short.
 */
package com.galvetro.clap.finder.lostphone.whistle.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.galvetro.clap.finder.lostphone.whistle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowActivity;

import app.findphone.screen.FindPhoneFragment;
import app.findphone.screen.SettingPhoneFragment;
import app.miretra.SoundPlayer;
import binding.ActivityHomeBinding;

/** The home screen with its two fragments, bottom row, theme icon and relaunch (the notification stop: ClapAlertTest). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static String next(android.app.Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * `binding` is not typed as the home layout's binding, so it is cast here.
     */
    private static ActivityHomeBinding binding(HomeActivityScreen activity) {
        return (ActivityHomeBinding) activity.binding;
    }

    @Test
    public void bothFragmentsAttachAndTheBottomRowSwitchesPanels() {
        HomeActivityScreen activity = Robolectric.buildActivity(HomeActivityScreen.class).setup().get();
        ActivityHomeBinding binding = binding(activity);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.ln_main) instanceof FindPhoneFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.ln_main2) instanceof SettingPhoneFragment);
        assertEquals(activity.getString(R.string.find_phone_by_clap), binding.tvTitleFind.getText().toString());
        // In the default mode the centre frame shows; `pocketModeDropsTheCentreFrame` shows it
        // gone in mode "2".
        assertEquals(View.VISIBLE, binding.frameCenter.getVisibility());

        // The settings tab hides the left panel, shows the right one and moves the orange colour
        // to its own label; the find tab below reverses all three.
        binding.includedRow.rlSetting.performClick();
        assertEquals(View.GONE, binding.leftPanel.getVisibility());
        assertEquals(View.VISIBLE, binding.rightPanel.getVisibility());
        assertEquals(activity.getColor(R.color.orange_700), binding.includedRow.tvSetting.getCurrentTextColor());
        assertEquals(activity.getColor(R.color.gray_800), binding.includedRow.tvFind.getCurrentTextColor());

        binding.includedRow.rlFind.performClick();
        assertEquals(View.VISIBLE, binding.leftPanel.getVisibility());
        assertEquals(View.GONE, binding.rightPanel.getVisibility());
        assertEquals(activity.getColor(R.color.orange_700), binding.includedRow.tvFind.getCurrentTextColor());
        assertEquals(activity.getColor(R.color.gray_800), binding.includedRow.tvSetting.getCurrentTextColor());

        // MenuClickListener(…, 0)
        binding.ivThemes.performClick();
        assertEquals(ChooseThemeActivity.class.getName(), next(activity));
    }

    @Test
    public void pocketModeDropsTheCentreFrame() {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("main_mode", "2").commit();
        HomeActivityScreen activity = Robolectric.buildActivity(HomeActivityScreen.class).setup().get();
        // `mainMode` is a static that home fills from the default preferences' `main_mode` string,
        // "2" here.
        assertEquals(2, HomeActivityScreen.mainMode);
        assertEquals(activity.getString(R.string.pocket_mode), binding(activity).tvTitleFind.getText().toString());
        assertEquals(View.GONE, binding(activity).frameCenter.getVisibility());
    }

    @Test
    public void backStopsTheSoundOfTheFindFragment() throws Exception {
        HomeActivityScreen activity = Robolectric.buildActivity(HomeActivityScreen.class).setup().visible().get();
        // Each source reports 60 s, so the sound is still playing when back is pressed.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        SoundPlayer.getInstance().play(activity, "sound/1-cat-meowing.mp3", 15000, null);

        // Back must both stop the shared `SoundPlayer` and finish the activity.
        activity.onBackPressed();
        assertFalse(SoundPlayer.getInstance().isPlaying());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void languageHomeRelaunchesHome() {
        // LanguageActivity2's apply on a later run opens MainActivity with LANGUAGE_HOME "BACK_HOME".
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("LANGUAGE_HOME", "BACK_HOME")).setup().get();
        assertEquals(HomeActivityScreen.class.getName(), next(main));
        assertTrue(main.isFinishing());

        // HomeActivityScreen with LANGUAGE_HOME set finishes and starts itself again once, without the flag.
        HomeActivityScreen home = Robolectric.buildActivity(HomeActivityScreen.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivityScreen.class).putExtra("LANGUAGE_HOME", true)).setup().get();
        // With `LANGUAGE_HOME` true the home screen finishes at once and starts a copy of itself.
        assertTrue(home.isFinishing());
        // (the find fragment asks for the record permission first)
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        // Other for-result starts may come first, such as the record-permission screen, so the
        // loop skips until the one with request code 1, the relaunch.
        while (started.requestCode != 1) {
            started = shadowOf(home).getNextStartedActivityForResult();
        }
        Intent relaunch = started.intent;
        assertEquals(HomeActivityScreen.class.getName(), relaunch.getComponent().getClassName());
        // The relaunch has no flag, so building from it yields a home that does not finish, and no
        // second relaunch follows.
        assertFalse(relaunch.getBooleanExtra("LANGUAGE_HOME", false));
        assertFalse(Robolectric.buildActivity(HomeActivityScreen.class, relaunch).setup().get().isFinishing());
    }
}
