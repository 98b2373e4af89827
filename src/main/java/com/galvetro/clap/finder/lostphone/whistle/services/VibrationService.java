/*
 * Runs the device vibrator from a foreground service on one background thread. onCreate registers
 * the "vibration_channel" channel and promotes the service to the foreground. onStartCommand reads
 * the "main_mode" preference and starts a VibrationRunnable thread unless one is already marked
 * running. onDestroy clears the flag, waits for that thread, cancels vibration and posts a
 * ForegroundStopRunnable. The runnable is handed the service itself, so the public running, thread
 * and vibrator fields are reachable from it.
 */
package com.galvetro.clap.finder.lostphone.whistle.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.galvetro.clap.finder.lostphone.whistle.App;
import com.galvetro.clap.finder.lostphone.whistle.R;

import java.util.concurrent.atomic.AtomicBoolean;

import app.clap.ForegroundStopRunnable;
import app.clap.VibrationRunnable;

public class VibrationService extends Service {
    public Vibrator vibrator;
    public Thread thread;
    /**
     * Stops a second thread from starting; it is set true only once a vibrator is found, and
     * cleared only in onDestroy.
     */
    public final AtomicBoolean running = new AtomicBoolean(false);

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        NotificationChannel notificationChannel = new NotificationChannel(
                "vibration_channel",
                "Vibration Channel",
                NotificationManager.IMPORTANCE_DEFAULT);
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "vibration_channel")
                        .setContentTitle("Vibration Service")
                        .setContentText("Vibration in progress")
                        .setSmallIcon(R.drawable.ic_clap_notify);
        Notification notification = notificationBuilder.build();
        try {
            // A failure here is only printed, so onCreate still returns and the service keeps
            // running without foreground status.
            startForeground(1, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent comes from the system restarting this sticky service; like a repeated
        // start while running, it launches nothing.
        if (intent == null || running.get()) {
            return START_STICKY;
        }
        // The mode is stored as a string, so a value such as "2" yields mode 2, and a non-numeric
        // value makes parseInt throw.
        int vibrationMode = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(App.getInstance()).getString("main_mode", "1"));
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (vibrator != null) {
            // The flag is set before the thread starts, so a start command arriving meanwhile
            // already sees it as running.
            running.set(true);
            thread = new Thread(new VibrationRunnable(this, vibrationMode));
            thread.start();
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        running.set(false);

        if (thread != null) {
            try {
                // Blocks the calling thread until the vibration runnable returns.
                thread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            thread = null;
        }

        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
        // The no-argument Handler posts to the calling thread's looper, so foreground removal runs
        // 200 ms after vibration is cancelled.
        new Handler().postDelayed(new ForegroundStopRunnable(this), 200);

        stopSelf();
        super.onDestroy();
    }



}
