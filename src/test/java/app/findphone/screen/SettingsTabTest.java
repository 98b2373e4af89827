/*
 * Opens the settings panel from a fresh home screen, first in clap mode and then in pocket mode.
 * It checks each flash and vibration option's highlight, preview and stored value. The mode lives
 * in the default preferences, while option values are ints in the package-named preferences. Clap
 * mode uses FlashLightSetting and VibrationSetting, and pocket mode uses the same keys with a 2
 * suffix. Previews run as tasks on SettingPhoneFragment's static handlers, so they are driven
 * through the shadow main looper and checked with hasCallbacks.
 */
package app.findphone.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;

import com.galvetro.clap.finder.lostphone.whistle.R;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.HomeActivityScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.util.concurrent.TimeUnit;

import app.binding.AlertFragmentBinding;
import binding.ActivityHomeBinding;

/**
 * The home screen's settings panel: each option highlights, previews, stores its value under
 * the keys of the mode (clap, then pocket), and replaces the previous preview.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest {

    @Test
    public void optionsPreviewStoreByModeAndCancelThePreviousPreview() {
        Context context = RuntimeEnvironment.getApplication();
        CameraManager cameras = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("main_mode", "1").commit();
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // 2 is the position of the continue option in the vibration arrays below (vibrate 0,
        // permission 1, continue 2, waveform 3), so continueIndicator must be the highlighted one.
        settings.edit().putInt("VibrationSetting", 2).commit();

        SettingPhoneFragment fragment = settingsPanel();
        AlertFragmentBinding binding = fragment.binding;
        // The stored choice of the mode is shown.
        assertEquals(View.VISIBLE, binding.continueIndicator.getVisibility());

        // Blinking torch previews: the second option removes the first one's task.
        binding.flashlightRecordOption.performClick();
        // Captured before the next click replaces the field.
        Runnable recordPreview = fragment.flashPreviewTask;
        // Running the posted blink lights the torch.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        // Flash values are option positions, as the checks in both modes show: flashlight 0,
        // record 1, pocket 2, none 3.
        assertEquals(1, settings.getInt("FlashLightSetting", -1));
        binding.flashlightPocketOption.performClick();
        // Picking another flash option removes the earlier preview's task from uiHandler.
        assertFalse(SettingPhoneFragment.uiHandler.hasCallbacks(recordPreview));
        assertEquals(View.VISIBLE, binding.flashlightPocketIndicator.getVisibility());
        assertEquals(View.INVISIBLE, binding.flashlightRecordIndicator.getVisibility());
        assertEquals(2, settings.getInt("FlashLightSetting", -1));
        // Six seconds is past the end of the preview, which turns the torch off.
        shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS);
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        // -1 is the default, so this shows the clap-mode choice left the pocket key untouched.
        assertEquals(-1, settings.getInt("FlashLightSetting2", -1));

        // Vibration previews: each option drops the previous reset task and stores its value.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        View[] options = {binding.vibrateOption, binding.permissionOption, binding.continueOption, binding.waveformOption};
        View[] indicators = {binding.vibrateIndicator, binding.permissionIndicator, binding.continueIndicator, binding.waveformIndicator};
        Runnable vibrateReset = null;
        for (int i = 0; i < options.length; i++) {
            options[i].performClick();
            assertTrue(shadowOf(vibrator).isVibrating());
            assertEquals(View.VISIBLE, indicators[i].getVisibility());
            // Each vibration option stores its own position i in the arrays above.
            assertEquals(i, settings.getInt("VibrationSetting", -1));
            if (i == 0) {
                // Only the first option's reset task is kept, and every later click is checked to
                // have removed it from timerHandler.
                vibrateReset = fragment.resetTask;
            } else {
                assertFalse(SettingPhoneFragment.timerHandler.hasCallbacks(vibrateReset));
            }
        }
        assertEquals(-1, settings.getInt("VibrationSetting2", -1));
        // Ten seconds outlasts the last preview, whose reset stops the vibrator.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        assertFalse(shadowOf(vibrator).isVibrating());

        // Pocket mode: the same options store under the "2" keys; the steady torch lasts 5 s.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("main_mode", "2").commit();
        // A new home screen and panel are built after the mode change, and the panel opens in
        // pocket mode.
        binding = settingsPanel().binding;
        binding.flashlightOption.performClick();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        // The steady flashlight preview ends within 5 s, while the blinking one was still checked
        // at 6 s.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertEquals(0, settings.getInt("FlashLightSetting2", -1));
        binding.flashNoneOption.performClick();
        assertEquals(View.VISIBLE, binding.flashNoneIndicator.getVisibility());
        assertEquals(3, settings.getInt("FlashLightSetting2", -1));
        binding.waveformOption.performClick();
        assertEquals(3, settings.getInt("VibrationSetting2", -1));
        // The clap value from earlier is still 2, so pocket-mode clicks never write the clap keys.
        assertEquals(2, settings.getInt("FlashLightSetting", -1));
    }

    /**
     * Each call builds a separate home screen and returns the panel it opens in R.id.ln_main2.
     */
    private static SettingPhoneFragment settingsPanel() {
        HomeActivityScreen home = Robolectric.buildActivity(HomeActivityScreen.class).setup().get();
        ((ActivityHomeBinding) home.binding).includedRow.rlSetting.performClick();
        // Idling lets the fragment transaction commit, so findFragmentById finds the panel.
        shadowOf(Looper.getMainLooper()).idle();
        return (SettingPhoneFragment) home.getSupportFragmentManager().findFragmentById(R.id.ln_main2);
    }
}
