/*
 * Drives the pocket permission screen through its grant flow with Robolectric: the overlay grant
 * is faked through ShadowSettings and the microphone grant through the application shadow plus a
 * direct onRequestPermissionsResult call. The screen rereads the overlay grant on resume, so a
 * pause and resume stands in for returning from the system settings screen. Continue refuses and
 * shows a toast until both grants hold, and the back icon finishes the activity.
 */
package com.galvetro.clap.finder.lostphone.whistle.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import app.binding.SettingsBinding;

/** The pocket permission screen: its two rows ask for the grants, continue needs both, back closes. */
@RunWith(RobolectricTestRunner.class)
public class PermisionPocketActivityTest {

    @Test
    public void rowsAskForTheGrantsAndContinueNeedsBoth() {
        // With the overlay denied at start, row one is unticked and continue has a reason to
        // refuse.
        ShadowSettings.setCanDrawOverlays(false);
        // setup() runs create, start and resume, so the binding is inflated and the first grant
        // check has already run.
        ActivityController<PermisionPocketActivity> controller = Robolectric.buildActivity(PermisionPocketActivity.class).setup();
        PermisionPocketActivity activity = controller.get();
        SettingsBinding binding = activity.binding;

        // Continue without the grants stays open with a toast.
        binding.actionButton.performClick();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(com.galvetro.clap.finder.lostphone.whistle.R.string.allow_permission_to_continue),
                ShadowToast.getTextOfLatestToast());

        // Row one opens the overlay settings with request code 5469.
        binding.rowOne.performClick();
        // This pops the recorded start-for-result, so it reads the overlay settings launch made by
        // the click above.
        ShadowActivity.IntentForResult overlay = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.getAction());
        assertEquals(5469, overlay.requestCode);

        // Row two asks for the microphone; the granted answer ticks its switch.
        binding.rowTwo.performClick();
        // The shadow only records the request; nothing answers it until the test calls the result
        // callback itself.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(101, request.requestCode);
        assertEquals("android.permission.RECORD_AUDIO", request.requestedPermissions[0]);
        // The grant goes on the application first, so any recheck inside the callback agrees with
        // the GRANTED result passed next.
        shadowOf(activity.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        activity.onRequestPermissionsResult(101, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(binding.secondSwitch.isChecked());

        // Back from the settings screen with the overlay granted: the switch and continue show, continue closes.
        ShadowSettings.setCanDrawOverlays(true);
        // Pause then resume replays coming back from settings; resume now sees canDrawOverlays
        // true, ticks the first switch and shows continue.
        controller.pause().resume();
        assertTrue(binding.firstSwitch.isChecked());
        assertEquals(View.VISIBLE, binding.actionButton.getVisibility());
        binding.actionButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backIconCloses() {
        // A fresh activity, with no grants touched, shows that the back icon closes the screen on
        // its own.
        PermisionPocketActivity activity = Robolectric.buildActivity(PermisionPocketActivity.class).setup().get();
        activity.binding.iconImage.performClick();
        assertTrue(activity.isFinishing());
    }
}
