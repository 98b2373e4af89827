/*
 * Drives pocket mode end to end under Robolectric. `setUp` makes this state shared by all tests:
 * mode "2" in the default preferences, record and notification permissions, overlay permission,
 * and camera "0" so torch state can be read; it also reopens the static alarm gate and clears the
 * alarm state. The first test goes from the home toggle through the `PocketActivity` countdown to
 * the service start. The other tests build `PocketRemovalService` with `startService`, push sensor
 * readings with `feed`, and read the results through `nextActivity`, `torch`, the started and
 * stopped services, and the `SoundPlayer` singleton.
 */
package com.galvetro.clap.finder.lostphone.whistle.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.galvetro.clap.finder.lostphone.whistle.R;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.HomeActivityScreen;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.PlaySoundActivity;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.PocketActivity;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.SensorEventBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.findphone.screen.FindPhoneFragment;
import app.miretra.SoundPlayer;

/** Pocket mode: the find screen's toggle, the countdown, the alarm from sensor events and its stop. */
@RunWith(RobolectricTestRunner.class)
public class PocketModeTest {
    /**
     * The Robolectric application. It is the context for preferences and system services, and the
     * place where started activities and services are recorded.
     */
    private Application app;
    /**
     * Its shadow holds camera "0", added in `setUp`; `torch()` reads that id's torch mode.
     */
    private CameraManager camera;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Mode "2" is pocket mode: the first test checks that the find fragment reads it as `mode`
        // 2.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("main_mode", "2").commit();
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.POST_NOTIFICATIONS");
        ShadowSettings.setCanDrawOverlays(true);
        camera = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        // Registers camera "0" so `setTorchMode` and `getTorchMode` on that id reach a known
        // device instead of an unknown id.
        shadowOf(camera).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        // Both are static and an alarm sets them, so each test must begin with the gate open and
        // no alarm active. The timed-stop test relies on the gate being true again after the stop.
        SplashActivity.pocketAlarmReady = true;
        PocketActivity.alarmActiveState.setValue(false);
    }

    /**
     * Makes the shadow ActivityManager list `PocketRemovalService` as running, or list nothing.
     * The find toggle reads this: with the service listed, a click stops it instead of opening the
     * countdown.
     */
    private static void setRunning(Context context, boolean running) {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(context, PocketRemovalService.class);
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(running ? Collections.singletonList(info) : new ArrayList<>());
    }

    @Test
    public void toggleCountsDownThenStartsTheServiceAndToggleAgainStopsIt() throws Exception {
        HomeActivityScreen home = Robolectric.buildActivity(HomeActivityScreen.class).setup().get();
        FindPhoneFragment find = (FindPhoneFragment) home.getSupportFragmentManager().findFragmentById(R.id.ln_main);
        assertEquals(2, find.mode);
        // In pocket mode the toggle does not start the service; it opens `PocketActivity` for a
        // result. The `isService` default here is true, so `assertFalse` passes only if the extra
        // is present and false, which marks the countdown use of that screen.
        find.binding.btnActive.performClick();
        Intent countdown = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(PocketActivity.class.getName(), countdown.getComponent().getClassName());
        assertFalse(countdown.getBooleanExtra("isService", true));

        PocketActivity pocket = Robolectric.buildActivity(PocketActivity.class, countdown).setup().get();
        TextView shown = pocket.findViewById(R.id.tvActive);
        // Each distinct non-empty text of `tvActive` is collected in order. The loop waits in real
        // time, 20 ms at a time, and idles the main looper after each wait so posted UI work runs.
        // It ends when a started service shows up or after 15 s.
        List<String> seen = new ArrayList<>();
        long start = System.currentTimeMillis();
        long firstTick = 0;
        Intent started = null;
        while (started == null && System.currentTimeMillis() - start < 15000) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            String text = shown.getText().toString();
            // Only changes are recorded, so a digit read on many polls counts once.
            if (!text.isEmpty() && (seen.isEmpty() || !seen.get(seen.size() - 1).equals(text))) {
                seen.add(text);
                // Set only when the first text, "5", is seen; later iterations keep that value.
                firstTick = seen.size() == 1 ? System.currentTimeMillis() : firstTick;
            }
            started = shadowOf(pocket).getNextStartedService();
        }
        assertEquals(List.of("5", "4", "3", "2", "1"), seen);
        // Five ticks from "5" down to "1" are one second apart. That puts at least 4000 ms between
        // the first "5" and the service start; a countdown that skipped or rushed would fail here.
        assertTrue(System.currentTimeMillis() - firstTick >= 4000);
        assertEquals(PocketRemovalService.class.getName(), started.getComponent().getClassName());

        // Back while a tick shows cancels the countdown: the service never starts.
        PocketActivity cancelled = Robolectric.buildActivity(PocketActivity.class, countdown).setup().get();
        TextView cancelledText = cancelled.findViewById(R.id.tvActive);
        while (!"5".equals(cancelledText.getText().toString())) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        cancelled.onBackPressed();
        assertTrue(cancelled.isFinishing());
        // The wait is longer than the gap to the next tick. The text staying "5" and no started
        // service show that back stopped the timer, not just the screen.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5", cancelledText.getText().toString());
        assertNull(shadowOf(cancelled).getNextStartedService());

        // With the service reported as running, the same toggle stops `PocketRemovalService`
        // instead of counting down again.
        setRunning(home, true);
        find.binding.btnActive.performClick();
        assertEquals(PocketRemovalService.class.getName(), shadowOf(home).getNextStoppedService().getComponent().getClassName());
    }

    /**
     * New sensors are created on each `startService` call; these fields let `feed` target the ones
     * the service registered on.
     */
    private Sensor accelerometer;
    private Sensor proximity;

    /** The service as started, with its listeners on the two sensors. */
    private ServiceController<PocketRemovalService> startService() {
        // The sensors are added to the shadow SensorManager before the service is created, so the
        // service can find them on start. `startCommand(0, 1)` passes flags 0 and start id 1. The
        // service must end up listening on both sensors.
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(proximity);
        ServiceController<PocketRemovalService> controller =
                Robolectric.buildService(PocketRemovalService.class, new Intent()).create().startCommand(0, 1);
        assertTrue(shadowOf(sensors).hasListener(controller.get(), accelerometer));
        assertTrue(shadowOf(sensors).hasListener(controller.get(), proximity));
        return controller;
    }

    private void feed(Sensor sensor, float... values) {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // The event reaches only the listeners registered for that sensor, which here is the
        // service.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values).build(), sensor);
    }

    private String nextActivity() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Formats the next started activity as "class:isService", reading a missing extra as
        // false. It returns null once no started activity is left, which is how "nothing raised"
        // is checked.
        return intent == null ? null : intent.getComponent().getClassName() + ":" + intent.getBooleanExtra("isService", false);
    }

    private boolean torch() throws Exception {
        return shadowOf(camera).getTorchMode("0");
    }

    @Test
    public void motionThenFarReadingRaisesTheAlarmOnceAndStrobeStopsAfterKeyTime() throws Exception {
        // The flash setting 2, in the package-named preferences, gives the strobe checked below:
        // on, then off 100 ms later. `KEY_TIME` "3000", in "pref_saving", sets when the timed stop
        // fires.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_MULTI_PROCESS).edit().putInt("FlashLightSetting2", 2).commit();
        app.getSharedPreferences("pref_saving", Context.MODE_PRIVATE).edit().putString("KEY_TIME", "3000").commit();
        // Every media source reports 60 s, so the alarm sound is still playing when `isPlaying` is
        // checked.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        startService();

        // A z reading of 20 counts as motion; a proximity of 5 is a far reading. Together they
        // raise the alarm: the state turns true, `PocketActivity` opens with `isService` true, and
        // `VibrationService` starts.
        feed(accelerometer, 0f, 0f, 20f);
        feed(proximity, 5f);
        assertTrue(PocketActivity.alarmActiveState.getValue());
        assertEquals(PocketActivity.class.getName() + ":true", nextActivity());
        assertEquals(VibrationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Runs the posted main-looper work, after which the alarm sound must be playing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SoundPlayer.getInstance().isPlaying());
        // FlashStrobeTask: on, then off 100 ms later.
        assertTrue(torch());
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertFalse(torch());

        // Once: a second reading raises nothing more.
        feed(accelerometer, 0f, 0f, 20f);
        feed(proximity, 5f);
        assertNull(nextActivity());

        // The timed stop after KEY_TIME: torch, vibration and sound end; the gate opens again.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertFalse(torch());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertFalse(torch());
        assertTrue(SplashActivity.pocketAlarmReady);
        assertFalse(SoundPlayer.getInstance().isPlaying());
        assertEquals(VibrationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void noAlarmWithoutMotionOrWhenNearWithTheScreenOn() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ServiceController<PocketRemovalService> service = startService();
        // the system restarts the sticky service with no intent
        assertEquals(Service.START_STICKY, service.get().onStartCommand(null, 0, 2));
        // Sends a user-present broadcast to the service. After it, near readings must raise
        // nothing until `screen_on` is set to "0" below.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();

        // A far reading with no motion before it raises nothing, and neither does a z of 10
        // followed by far, so 10 does not count as motion.
        feed(proximity, 5f);
        feed(accelerometer, 0f, 0f, 10f);
        feed(proximity, 5f);
        assertNull(nextActivity());

        // Motion followed by a near reading (0) raises nothing while `screen_on` is unset, and the
        // alarm state stays false.
        feed(accelerometer, 0f, 0f, 20f);
        feed(proximity, 0f);
        assertNull(nextActivity());
        assertFalse(PocketActivity.alarmActiveState.getValue());

        // Near with screen_on "0" raises it; the steady torch (the default) goes off when the sound ends after 15 s.
        app.getSharedPreferences("pref_saving", Context.MODE_PRIVATE).edit().putString("screen_on", "0").commit();
        feed(proximity, 0f);
        assertEquals(PocketActivity.class.getName() + ":true", nextActivity());
        assertTrue(torch());
        // At 14 s the steady torch is still on; at 15 s it is off and `VibrationService` has been
        // stopped, together with the sound.
        shadowOf(Looper.getMainLooper()).idleFor(14, TimeUnit.SECONDS);
        assertTrue(torch());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertFalse(torch());
        assertEquals(VibrationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void pocketModeSwitchesShowAndWriteThePocketKeysWhichTheAlarmObeys() throws Exception {
        // A vibrate value of "0" shows as an unchecked box. The flash box is checked with no key
        // set.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("vibratebox2", "0").commit();
        HomeActivityScreen home = Robolectric.buildActivity(HomeActivityScreen.class).setup().get();
        FindPhoneFragment find = (FindPhoneFragment) home.getSupportFragmentManager().findFragmentById(R.id.ln_main);
        assertTrue(find.binding.flashbox.isChecked());
        assertFalse(find.binding.vibratebox.isChecked());
        // Tapping the flash row turns pocket flash off and writes `flashbox2` "0", as checked
        // after the apply.
        find.binding.lnFlash.performClick();
        // Built with a sound from "sound_pocket"; its sound box starts checked, and apply with the
        // box cleared writes `soundbox2` "0".
        PlaySoundActivity player = Robolectric.buildActivity(PlaySoundActivity.class,
                new Intent(app, PlaySoundActivity.class).putExtra("soundID", "sound_pocket/4-fire-siren.mp3")).setup().get();
        assertTrue(player.binding.soundbox.isChecked());
        player.binding.soundbox.setChecked(false);
        player.binding.btnApply.performClick();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals("0", prefs.getString("flashbox2", null));
        assertEquals("0", prefs.getString("soundbox2", null));
        // Only the pocket keys (suffix "2") are written; the keys without the suffix stay absent.
        assertFalse(prefs.contains("flashbox") || prefs.contains("soundbox"));

        // The torch is set off first, so the later `assertFalse` shows the alarm did not turn it
        // on.
        camera.setTorchMode("0", false);
        startService();
        feed(accelerometer, 0f, 0f, 20f);
        feed(proximity, 5f);
        // The alarm is still raised, but with flash, sound and vibrate all off there is no torch,
        // no playback and no `VibrationService` start.
        assertEquals(PocketActivity.class.getName() + ":true", nextActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(torch());
        assertFalse(SoundPlayer.getInstance().isPlaying());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void blinkingAlarmEndsFromTheAlertScreensStopControl() throws Exception {
        // Flash setting 1 gives blinking: on, off after 500 ms, on again after another 500 ms.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_MULTI_PROCESS).edit().putInt("FlashLightSetting2", 1).commit();
        ServiceController<PocketRemovalService> service = startService();
        feed(accelerometer, 0f, 0f, 20f);
        feed(proximity, 5f);
        Intent alert = shadowOf(app).getNextStartedActivity();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(torch());
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        assertFalse(torch());
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        assertTrue(torch());

        // The alert screen is built from the exact intent the service launched, so it runs in
        // service mode and shows the stop control.
        PocketActivity pocket = Robolectric.buildActivity(PocketActivity.class, alert).setup().get();
        TextView stop = pocket.findViewById(R.id.tv_deActive2);
        assertEquals(android.view.View.VISIBLE, stop.getVisibility());
        // Stop finishes the screen, clears the alarm state and stops `PocketRemovalService` from
        // the screen.
        stop.performClick();
        assertTrue(pocket.isFinishing());
        assertFalse(PocketActivity.alarmActiveState.getValue());
        assertEquals(PocketRemovalService.class.getName(), shadowOf(pocket).getNextStoppedService().getComponent().getClassName());
        // The service is destroyed as the stop request would do. Two seconds later the torch is
        // off, so blinking does not outlive the service.
        service.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertFalse(torch());
    }
}
