/*
 * onCreate starts three things in order: the looping sound, the torch blinking through
 * FlashBlinkTimer, and a countdown whose finish calls stopAlert and switches the view to its
 * stopped state. stopAlert and stopTorch are the shared teardown used by the countdown and
 * onDestroy. alarmPlaying tells onDestroy whether teardown is still needed. The camera opened here
 * is held until onDestroy releases it.
 */
package com.galvetro.clap.finder.lostphone.whistle.view.activity;

import android.graphics.Color;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.galvetro.clap.finder.lostphone.whistle.R;

import app.click.AlarmStopClickListener;
import app.click.FlashBlinkTimer;
import app.miretra.SavingPrefs;

/**
 * Alarm screen: plays the alarm sound in a loop, blinks the torch once a second with
 * FlashBlinkTimer and shows a stop button, until the stop button or the alarm time (KEY_TIME, or
 * 15 s when unset) ends it.
 */
public class VocalAlert extends AppCompatActivity {

    /**
     * Static, so the player can be reached without an activity reference; each onCreate replaces
     * it.
     */
    public static MediaPlayer mediaPlayer;
    public CountDownTimer countDownTimer;
    public boolean alarmPlaying;
    public View stopButton;
    public ImageView gifView;
    public TextView statusText;
    public boolean torchOn;
    /**
     * Opened in onCreate and released in onDestroy.
     */
    public Camera camera;
    public Camera.Parameters cameraParams;
    public CountDownTimer blinkTimer;
    /**
     * While true, each FlashBlinkTimer starts the next one.
     */
    public boolean repeating;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocal_alert);
        stopButton = findViewById(R.id.btn_stop_alarm);
        gifView = findViewById(R.id.iv_alarm_gif);
        statusText = findViewById(R.id.tv_alarm_status);
        stopButton.setOnClickListener(new AlarmStopClickListener(this));
        try {
            // If either call throws, cameraParams stays null and stopTorch does nothing.
            camera = Camera.open();
            cameraParams = camera.getParameters();
        } catch (Exception ignored) {
        }

        mediaPlayer = MediaPlayer.create(this, R.raw.cat_meowing);
        // MediaPlayer.create returns null when the sound cannot be prepared, so playback is
        // guarded.
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        }
        alarmPlaying = true;
        updateState(true);
        // Set before the first timer starts so that timer can chain the next one.
        repeating = true;
        blinkTimer = new FlashBlinkTimer(this);
        blinkTimer.start();
        // KEY_TIME holds the duration in milliseconds as text, so "30000" gives 30 s. A
        // non-numeric value makes Long.parseLong throw NumberFormatException.
        String time = SavingPrefs.getPref("KEY_TIME");
        countDownTimer = new CountDownTimer(time != null ? Long.parseLong(time) : 15000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                stopAlert();
                alarmPlaying = false;
                updateState(false);
            }
        };
        countDownTimer.start();
    }

    /**
     * Stops the sound, ends the blinking and turns the torch off.
     */
    public void stopAlert() {
        // The isPlaying check skips stop on a player that is not playing.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        // Cleared first so no further FlashBlinkTimer is chained once the current one is
        // cancelled.
        repeating = false;
        if (blinkTimer != null) {
            blinkTimer.cancel();
        }
        stopTorch();
    }

    /**
     * Shows the stop button while the alarm plays, and the idle gif once it has stopped.
     */
    public void updateState(boolean playing) {
        stopButton.setVisibility(playing ? View.VISIBLE : View.INVISIBLE);
        gifView.setVisibility(playing ? View.INVISIBLE : View.VISIBLE);
        statusText.setText(playing ? "ALARM PLAYING" : "ALARM STOPPED");
        // Red while the alarm plays, and the green color resource once it has stopped.
        statusText.setTextColor(playing ? Color.RED : getResources().getColor(R.color.green));
    }

    public void stopTorch() {
        torchOn = false;
        if (camera != null && cameraParams != null) {
            try {
                // Parameters are read fresh rather than reused from onCreate, so the flash-mode
                // change applies to the camera's current settings.
                cameraParams = camera.getParameters();
                cameraParams.setFlashMode("off");
                camera.setParameters(cameraParams);
                camera.stopPreview();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // After a stop the player may already be released, so only a running alarm is stopped.
        if (alarmPlaying) {
            stopAlert();
        }
        // Released even when the alarm had already stopped, since stopTorch never releases the
        // camera.
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }
}
