/*
 * Tests the permission screen's record-audio and overlay rows, the guide screen it opens over the
 * overlay settings, and the how-to screens that the home screen opens. Helpers pop started intents
 * off the activity shadow and answer the record request the way the framework would. Continue
 * leads to HomeActivityScreen only after both grants. A denial clears the switch, writes the
 * denied values to SavingPrefs and shows a dialog leading to the app details settings. The isIntro
 * extra decides whether the back icon shows.
 */
package com.galvetro.clap.finder.lostphone.whistle.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.galvetro.clap.finder.lostphone.whistle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.miretra.SavingPrefs;

/**
 * The permission screen's record and overlay rows, continue and back, and the guide screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionGuideTest {
    /**
     * The one runtime permission the record row asks for, and the one the tests grant or deny.
     */
    private static final String RECORD = "android.permission.RECORD_AUDIO";

    /**
     * Pops the next started intent and gives its class name when explicit, its action when
     * implicit, or null when nothing started. A null therefore proves that a click launched
     * nothing.
     */
    private static String next(android.app.Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : (intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction());
    }

    /** Taps the record row and answers the request as the framework would. */
    private static void answerRecord(PermissionActivityScreen activity, boolean grant) {
        activity.findViewById(R.id.tr_check).performClick();
        assertEquals(RECORD, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The request code is read back from the shadow rather than fixed here, so the answer
        // matches whatever code the screen used.
        int code = shadowOf(activity).getLastRequestedPermission().requestCode;
        // The recorded request screen is drained so a later next() call does not return it instead
        // of the screen under test.
        shadowOf(activity).getNextStartedActivity(); // the system's request screen
        if (grant) {
            // The grant is set on the application before the callback, so a checkSelfPermission
            // inside it agrees with the result array.
            shadowOf(activity.getApplication()).grantPermissions(RECORD);
        }
        activity.onRequestPermissionsResult(code, new String[]{RECORD},
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    @Test
    public void recordAndOverlayThenContinueOpensHome() {
        // With isIntro true the screen hides its back icon; the denial test starts without the
        // extra and sees it visible.
        ActivityController<PermissionActivityScreen> controller = Robolectric.buildActivity(PermissionActivityScreen.class,
                new Intent().putExtra("isIntro", true)).setup();
        PermissionActivityScreen activity = controller.get();
        assertEquals(View.GONE, activity.findViewById(R.id.iv_back).getVisibility());

        // Continue with neither permission says so and stays.
        activity.findViewById(R.id.btn_continue).performClick();
        assertEquals(activity.getString(R.string.allow_permission_to_continue), ShadowToast.getTextOfLatestToast());
        assertNull(next(activity));

        answerRecord(activity, true);
        assertTrue(((SwitchCompat) activity.findViewById(R.id.sw_permission)).isChecked());
        // A grant stores "1" and "true"; the denial test expects "0" and "false" under the same
        // keys.
        assertEquals("1", SavingPrefs.getPref("KEY_PERMISSION"));
        assertEquals("true", SavingPrefs.getPref("KEY_ALLOW"));

        // The overlay row opens the overlay settings, then the guide over them.
        activity.findViewById(R.id.tr_check_overlay).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        // The guide starts only after the main looper has run for a while; running 500 ms of
        // looper time lets that delayed start fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(GuideActivityScreen.class.getName(), next(activity));

        // Record granted but no overlay yet: continue still refuses.
        activity.findViewById(R.id.btn_continue).performClick();
        // One grant is not enough: with record allowed and the overlay still missing, continue
        // starts nothing.
        assertNull(next(activity));

        // Back from settings with the overlay allowed.
        ShadowSettings.setCanDrawOverlays(true);
        // Resume rechecks the overlay grant, ticks its switch and shows continue.
        controller.pause().resume();
        assertTrue(((SwitchCompat) activity.findViewById(R.id.sw_permission_overlay)).isChecked());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_continue).getVisibility());
        activity.findViewById(R.id.btn_continue).performClick();
        assertEquals(HomeActivityScreen.class.getName(), next(activity));
    }

    @Test
    public void deniedRecordTurnsTheSwitchOffAndOffersSettings() {
        PermissionActivityScreen activity = Robolectric.buildActivity(PermissionActivityScreen.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_back).getVisibility());

        answerRecord(activity, false);
        assertFalse(((SwitchCompat) activity.findViewById(R.id.sw_permission)).isChecked());
        assertEquals("0", SavingPrefs.getPref("KEY_PERMISSION"));
        assertEquals("false", SavingPrefs.getPref("KEY_ALLOW"));

        // A denial shows a dialog; its positive button leads to this app's details settings
        // screen.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the button click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());

        // MenuClickListener(…, 1): back leaves.
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void guideClosesOnTap() {
        GuideActivityScreen activity = Robolectric.buildActivity(GuideActivityScreen.class).setup().get();
        // MenuClickListener(…, 4) on the whole panel
        ((View) activity.binding.getRoot()).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void howToOpensFromTheFindScreenByMode() {
        // Each round commits main_mode before building a new home screen, so the screen reads the
        // mode at create; commit rather than apply makes the write finish first.
        for (String mode : new String[]{"1", "2"}) {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString("main_mode", mode).commit();
            HomeActivityScreen home = Robolectric.buildActivity(HomeActivityScreen.class).setup().get();
            // MenuClickListener(…, 3): the guide of the mode
            home.findViewById(R.id.btn_how_to).performClick();
            // Mode "1" opens HowToUseActivity and mode "2" opens HowToUse2Activity.
            assertEquals(mode.equals("1") ? HowToUseActivity.class.getName() : HowToUse2Activity.class.getName(), next(home));
        }
    }
}
