/*
 * Drives the find screen's clap toggle through the home screen under Robolectric. RxJava's
 * computation scheduler is replaced by a TestScheduler, so the toggle's tap throttle only moves
 * when the test advances it. The helpers tap past the throttle, grant permissions, fake the
 * running-services list, answer the fragment's pending for-result launches and drain the stopped
 * services. The tests then check the prefs, views and service queues these steps leave behind.
 * Each test starts from openHome, with clap mode selected and the launches made during opening
 * already consumed.
 */
package app.findphone.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.view.View;

import com.galvetro.clap.finder.lostphone.whistle.R;
import com.galvetro.clap.finder.lostphone.whistle.services.VocalService;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.ChooseThemeActivity;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.CountDownActivity;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.HomeActivityScreen;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.PermissionActivityScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ads.AdsKt;
import app.binding.FindPhoneBinding;
import app.miretra.PrefsWrapper;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import viewmodel.ServiceController;

/** The clap toggle and the flash/vibrate rows of the find screen, hosted by the home screen. */
@RunWith(RobolectricTestRunner.class)
public class ClapToggleTest {
    private HomeActivityScreen home;
    private FindPhoneFragment fragment;
    private FindPhoneBinding binding;
    private PrefsWrapper prefs;
    private CameraManager cameraManager;
    /**
     * Virtual time: nothing scheduled on this clock runs until advanceTimeBy is called, which is
     * how tap() and the 300 ms retry control the throttle.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void openHome() {
        // the toggle's throttle window runs on this clock
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        Context app = RuntimeEnvironment.getApplication();
        cameraManager = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        // Camera 0 gives the torch calls a device; deactivation must leave its torch off.
        shadowOf(cameraManager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        prefs = new PrefsWrapper(app);
        // main_mode 1 puts the find screen in clap mode.
        prefs.putString("main_mode", "1");
        // Built only after the scheduler handler and the mode are set, so the fragment created
        // during setup sees both.
        home = Robolectric.buildActivity(HomeActivityScreen.class).setup().get();
        fragment = (FindPhoneFragment) home.getSupportFragmentManager().findFragmentById(R.id.ln_main);
        binding = fragment.binding;
        // the home screen's own start of the theme picker, the notification request of the find screen
        while (shadowOf(home).getNextStartedActivityForResult() != null) {
        }
    }

    @After
    public void resetClock() {
        // Restores the real schedulers so the TestScheduler does not leak into later tests.
        RxJavaPlugins.reset();
    }

    /** A tap on the toggle, after the 5 s in which it takes only the first tap. */
    private void tap() {
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        binding.btnActive.performClick();
    }

    private void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    private void vocalServiceListed(boolean running) {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(home, VocalService.class);
        ActivityManager manager = (ActivityManager) home.getSystemService(Context.ACTIVITY_SERVICE);
        // Replaces the whole running-services list; passing false empties the list rather than
        // removing only VocalService.
        shadowOf(manager).setServices(running ? Collections.singletonList(info) : Collections.emptyList());
    }

    /** Answers the fragment's pending launcher request with resultCode and returns what it opened. */
    private String answer(int resultCode) {
        // Takes and removes the oldest pending launch. With none pending it is null and the next
        // line throws, so callers answer only after a launch.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        // The result goes to the activity-result callback registered for that launch, which moves
        // the flow to its next step.
        shadowOf(home).receiveResult(started.intent, resultCode, null);
        return started.intent.getComponent().getClassName();
    }

    private List<String> stopped() {
        List<String> names = new ArrayList<>();
        // Each call consumes one stopped-service intent, so a later stopped() in the same test
        // returns only services stopped since then.
        for (Intent i = shadowOf(home).getNextStoppedService(); i != null; i = shadowOf(home).getNextStoppedService()) {
            names.add(i.getComponent().getClassName());
        }
        return names;
    }

    @Test
    public void activationPassesThemeAndCountdownThenDeactivationStopsAll() throws Exception {
        // With the microphone, notification and overlay checks all passing, the tap activates
        // detection instead of opening a permission screen.
        grant(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS);
        ShadowSettings.setCanDrawOverlays(true);

        tap();
        // StopService is written as 0 on activation and as 1 on deactivation.
        assertEquals("0", prefs.getString("StopService"));
        // a second tap a fraction of a second later is dropped: detection stays on
        clock.advanceTimeBy(300, TimeUnit.MILLISECONDS);
        // 300 ms after the tap is well inside the 5 s throttle window, so this click is ignored
        // and the screen still shows the active state.
        binding.btnActive.performClick();
        assertEquals(home.getString(R.string.txt_tap_to_deactive), binding.tvStatus.getText().toString());
        assertEquals(View.VISIBLE, binding.imgOnOff.getVisibility());
        // first activation: the theme picker, whose OK opens the countdown, whose OK starts the service
        assertEquals(ChooseThemeActivity.class.getName(), answer(Activity.RESULT_OK));
        // The theme picker answered OK leads to the countdown, and the countdown answered OK
        // starts VocalService.
        assertEquals(CountDownActivity.class.getName(), answer(Activity.RESULT_OK));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent service = shadowOf(home).getNextStartedService();
        assertEquals(VocalService.class.getName(), service.getComponent().getClassName());
        // The shared running flag is set from the countdown result.
        assertEquals(Boolean.TRUE, ServiceController.running.getValue());

        // deactivation: the service stops, the screen turns inactive, the rate dialog opens once
        vocalServiceListed(true);
        // The torch is lit so the check below shows that deactivation turns it off.
        cameraManager.setTorchMode("0", true);
        // Set beforehand so the false check below proves that deactivation cleared it.
        AdsKt.adsEnabled = true;
        tap();
        assertEquals("1", prefs.getString("StopService"));
        assertTrue(stopped().contains(VocalService.class.getName()));
        assertFalse(shadowOf(cameraManager).getTorchMode("0"));
        assertEquals(home.getString(R.string.txt_tap_to_active), binding.tvStatus.getText().toString());
        assertEquals(View.VISIBLE, binding.animActive.getVisibility());
        assertEquals(View.GONE, binding.imgOnOff.getVisibility());
        assertFalse(AdsKt.adsEnabled);
        assertTrue(ShadowDialog.getLatestDialog() != null);

        // a later activation goes straight to the countdown
        vocalServiceListed(false);
        tap();
        // The theme picker is skipped this time, and cancelling the countdown must leave
        // VocalService unstarted.
        assertEquals(CountDownActivity.class.getName(), answer(Activity.RESULT_CANCELED));
        assertNull(shadowOf(home).getNextStartedService());
    }

    @Test
    public void missingPermissionsOpenTheirScreensInOrder() throws Exception {
        // microphone missing: the permission screen, nothing switched on
        ShadowSettings.setCanDrawOverlays(true);
        // Nothing is granted yet, so the microphone is the first check to fail.
        tap();
        assertEquals(PermissionActivityScreen.class.getName(),
                shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals(home.getString(R.string.txt_tap_to_active), binding.tvStatus.getText().toString());

        // overlay missing: the same screen
        grant(Manifest.permission.RECORD_AUDIO);
        // Microphone granted but overlay denied leads to the same permission screen.
        ShadowSettings.setCanDrawOverlays(false);
        tap();
        assertEquals(PermissionActivityScreen.class.getName(),
                shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // notifications missing: the request, still nothing switched on
        ShadowSettings.setCanDrawOverlays(true);
        // Microphone and overlay pass, so the missing notification permission is asked for with a
        // runtime request rather than a screen.
        tap();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(shadowOf(home).getNextStartedActivityForResult());
        assertEquals(home.getString(R.string.txt_tap_to_active), binding.tvStatus.getText().toString());
    }

    @Test
    public void flashAndVibrateRowsFlipTheirSwitchesAndPrefs() {
        // Flash starts checked, and each click on its row flips the switch and writes 1 or 0 under
        // flashbox.
        assertTrue(binding.flashbox.isChecked());
        binding.lnFlash.performClick();
        assertFalse(binding.flashbox.isChecked());
        assertEquals("0", prefs.getString("flashbox"));
        binding.lnFlash.performClick();
        assertTrue(binding.flashbox.isChecked());
        assertEquals("1", prefs.getString("flashbox"));

        // Vibrate works the same way under the vibratebox key and also starts checked.
        binding.lnVibrate.performClick();
        assertFalse(binding.vibratebox.isChecked());
        assertEquals("0", prefs.getString("vibratebox"));
    }
}
