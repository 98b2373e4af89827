package app.findphone.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.galvetro.clap.finder.lostphone.whistle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.util.concurrent.TimeUnit;

import app.binding.AlertFragmentBinding;

/** The settings panel: its option rows carry the first-commit listeners in their settings modes. */
@RunWith(RobolectricTestRunner.class)
public class SettingPhoneFragmentTest {

    @Test
    public void optionsHighlightPreviewAndStoreByMode() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        AppCompatActivity activity = controller.get();
        activity.setTheme(R.style.AppTheme);
        controller.setup();
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("main_mode", "2").commit();
        CameraManager cameraManager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(cameraManager).addCamera("0", characteristics);

        SettingPhoneFragment fragment = new SettingPhoneFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        AlertFragmentBinding binding = fragment.binding;
        for (View option : new View[]{binding.flashlightOption, binding.flashlightRecordOption, binding.flashlightPocketOption,
                binding.flashNoneOption, binding.vibrateOption, binding.permissionOption, binding.continueOption, binding.waveformOption}) {
            assertTrue(option.hasOnClickListeners());
        }
        SharedPreferences settings = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_MULTI_PROCESS);

        // FlashlightClickListener: steady torch for 5 s, stored as 0 under the pocket-mode key.
        binding.flashlightOption.performClick();
        assertEquals(View.VISIBLE, binding.flashlightIndicator.getVisibility());
        assertEquals(View.INVISIBLE, binding.flashNoneIndicator.getVisibility());
        assertTrue(shadowOf(cameraManager).getTorchMode("0"));
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertEquals(false, shadowOf(cameraManager).getTorchMode("0"));
        assertEquals(0, settings.getInt("FlashLightSetting2", -1));

        // The fourth flash option has no listener class: the fragment blinks the torch and stores 3.
        binding.flashNoneOption.performClick();
        assertEquals(View.VISIBLE, binding.flashNoneIndicator.getVisibility());
        assertEquals(View.INVISIBLE, binding.flashlightIndicator.getVisibility());
        assertEquals(3, settings.getInt("FlashLightSetting2", -1));

        // WaveformClickListener: repeating vibration pattern, stored as 3, cancelled by the reset task.
        binding.waveformOption.performClick();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(View.VISIBLE, binding.waveformIndicator.getVisibility());
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(3, settings.getInt("VibrationSetting2", -1));
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        assertEquals(false, shadowOf(vibrator).isVibrating());
    }
}
