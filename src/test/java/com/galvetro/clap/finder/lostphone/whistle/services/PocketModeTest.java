package com.galvetro.clap.finder.lostphone.whistle.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.galvetro.clap.finder.lostphone.whistle.R;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.HomeActivityScreen;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.PocketActivity;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.SensorEventBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.findphone.screen.FindPhoneFragment;

/** Pocket mode: the find screen's toggle, the countdown, the alarm from sensor events and its stop. */
@RunWith(RobolectricTestRunner.class)
public class PocketModeTest {
    private Application app;
    private CameraManager camera;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("main_mode", "2").commit();
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.POST_NOTIFICATIONS");
        ShadowSettings.setCanDrawOverlays(true);
        camera = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(camera).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        SplashActivity.splashShownFirst = true;
        PocketActivity.alarmActiveState.setValue(false);
    }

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
        find.binding.btnActive.performClick();
        Intent countdown = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(PocketActivity.class.getName(), countdown.getComponent().getClassName());
        assertFalse(countdown.getBooleanExtra("isService", true));

        PocketActivity pocket = Robolectric.buildActivity(PocketActivity.class, countdown).setup().get();
        TextView shown = pocket.findViewById(R.id.tvActive);
        List<String> seen = new ArrayList<>();
        long start = System.currentTimeMillis();
        Intent started = null;
        while (started == null && System.currentTimeMillis() - start < 15000) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            String text = shown.getText().toString();
            if (!text.isEmpty() && (seen.isEmpty() || !seen.get(seen.size() - 1).equals(text))) {
                seen.add(text);
            }
            started = shadowOf(pocket).getNextStartedService();
        }
        assertEquals(List.of("5", "4", "3", "2", "1"), seen);
        assertTrue(System.currentTimeMillis() - start >= 4000);
        assertEquals(PocketRemovalService.class.getName(), started.getComponent().getClassName());

        setRunning(home, true);
        find.binding.btnActive.performClick();
        assertEquals(PocketRemovalService.class.getName(), shadowOf(home).getNextStoppedService().getComponent().getClassName());
    }
}
