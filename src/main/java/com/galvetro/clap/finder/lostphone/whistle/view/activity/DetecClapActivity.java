/*
 * Shows the stored alert theme full screen and wires ten views to click listeners that all receive
 * this activity. startDetection tears down what the alert started: pending ClapDetector callbacks,
 * the SoundPlayer, the VibrationService and the torch. It then resets ClapDetector's shared count
 * and flag and returns home. Handler callbacks are removed first, so nothing queued on them runs
 * after the stop.
 */
package com.galvetro.clap.finder.lostphone.whistle.view.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.galvetro.clap.finder.lostphone.whistle.R;
import com.galvetro.clap.finder.lostphone.whistle.services.VibrationService;

import app.click.ContinueVibrateClickListener;
import app.click.FlashlightClickListener;
import app.click.FlashlightPocketClickListener;
import app.click.FlashlightRecordClickListener;
import app.click.LanguageClickListener;
import app.click.MainClickListener;
import app.click.PermissionVibrateClickListener;
import app.click.ScreenClickListener;
import app.click.VibrateModeClickListener;
import app.click.WaveformClickListener;
import app.miretra.ClapDetector;
import app.miretra.SoundPlayer;

/**
 * Alert screen that ClapDetectLoop opens when two claps are detected, showing the alert theme
 * chosen on ChooseThemeActivity (KEY_THEME). A tap on any of its views ends the alert (sound,
 * vibration, torch) and lets the running VocalService detect again.
 */
public class DetecClapActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detec_clap);
        ((ImageView) findViewById(R.id.iv_detect)).setImageResource(getSharedPreferences(getPackageName(), Context.MODE_MULTI_PROCESS).getInt("KEY_THEME", R.drawable.theme_1));
        findViewById(R.id.detect_root).setOnClickListener(new FlashlightClickListener(this, 0));
        findViewById(R.id.iv_detect).setOnClickListener(new FlashlightRecordClickListener(this, 0));
        findViewById(R.id.tv_detect_title).setOnClickListener(new FlashlightPocketClickListener(this, 0));
        findViewById(R.id.tv_detect_message).setOnClickListener(new VibrateModeClickListener(this, 0));
        findViewById(R.id.iv_detect_flash).setOnClickListener(new PermissionVibrateClickListener(this, 0));
        findViewById(R.id.iv_detect_vibrate).setOnClickListener(new ContinueVibrateClickListener(this, 0));
        findViewById(R.id.iv_detect_sound).setOnClickListener(new WaveformClickListener(this, 0));
        findViewById(R.id.tv_detect_stop).setOnClickListener(new LanguageClickListener(this, 0));
        findViewById(R.id.iv_detect_close).setOnClickListener(new ScreenClickListener(this, 0));
        findViewById(R.id.btn_detect_stop).setOnClickListener(new MainClickListener(this, 0));
    }

    /**
     * Stops the alert the detection raised, clears the detected state so the service reacts to
     * the next claps, and returns to the home screen.
     */
    public void startDetection() {
        // A null token removes every pending callback and message on ClapDetector's handler.
        ClapDetector.handler.removeCallbacksAndMessages(null);
        SoundPlayer.getInstance().stop();
        try {
            // Failures are swallowed so the torch shutdown and the state reset still run.
            stopService(new Intent(this, VibrationService.class));
        } catch (Exception ignored) {
        }
        try {
            CameraManager cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
            // Uses the first camera id. With no camera, the [0] index throws
            // ArrayIndexOutOfBoundsException, which the catch absorbs like any torch failure.
            cameraManager.setTorchMode(cameraManager.getCameraIdList()[0], false);
        } catch (Exception ignored) {
        }
        // Done only after the alert is torn down; the count restarts at zero.
        ClapDetector.clapCount = 0;
        ClapDetector.clapDetected = false;
        // Finishing after the start keeps this alert screen out of the back stack.
        startActivity(new Intent(this, HomeActivityScreen.class));
        finish();
    }

    /**
     * The stop button.
     */
    public void handleDetectClick() {
        startDetection();
    }
}
