package app.miretra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.AdsKt;

/**
 * The settings keys survive a write and a read through the classes the app keeps them with.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferenceKeysTest {

    @Test
    public void prefsWrapperKeepsSwitchesInTheDefaultPreferencesAndReadsMissingOnesAsOn() {
        Context context = RuntimeEnvironment.getApplication();
        PrefsWrapper prefs = new PrefsWrapper(context);
        assertEquals("1", prefs.getString("flashbox"));
        prefs.putString("flashbox", "0");
        prefs.putString("main_mode", "2");
        assertEquals("0", new PrefsWrapper(context).getString("flashbox"));
        // VibrationService reads the mode straight from the default preferences.
        assertEquals("2", PreferenceManager.getDefaultSharedPreferences(context).getString("main_mode", "1"));
    }

    @Test
    public void savingPrefsKeepsAValueUntilItIsRemoved() {
        assertNull(SavingPrefs.getPref("KEY_TIME"));
        SavingPrefs.setPref("KEY_TIME", "30000");
        assertEquals("30000", SavingPrefs.getPref("KEY_TIME"));
        SavingPrefs.removePref("KEY_TIME");
        assertNull(SavingPrefs.getPref("KEY_TIME"));
    }

    @Test
    public void flashAndVibrationSettingsOfBothModesKeepTheirOwnKeys() {
        Context context = RuntimeEnvironment.getApplication();
        AdsKt.setVibrationSetting(context, 3);
        AdsKt.setVibrationSetting2(context, 1);
        AdsKt.setFlashLightSetting(context, 2);
        AdsKt.setFlashLightSetting2(context, 3);
        assertEquals(3, AdsKt.getVibrationSetting(context));
        // The detection loop, the pocket service and the vibration worker read these directly.
        SharedPreferences shared = context.getSharedPreferences(context.getPackageName(), Context.MODE_MULTI_PROCESS);
        assertEquals(1, shared.getInt("VibrationSetting2", 0));
        assertEquals(2, shared.getInt("FlashLightSetting", 0));
        assertEquals(3, shared.getInt("FlashLightSetting2", 0));
    }
}
