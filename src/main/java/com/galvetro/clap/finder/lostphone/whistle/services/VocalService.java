/*
 * Runs clap detection as a foreground service with a persistent notification. onCreate posts an
 * ongoing high-priority notification whose tap opens HomeActivityScreen. Each onStartCommand
 * replaces a 3-second repeating VocalTimerTask, starts recording on a new ClapDetector and runs
 * ClapDetectLoop on its own thread. It then writes "detectClap" as "0". onDestroy clears pending
 * handler messages, cancels the timer and writes "detectClap" as "1", so the preference reads "0"
 * only between a successful start and the next destroy.
 */
package com.galvetro.clap.finder.lostphone.whistle.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.galvetro.clap.finder.lostphone.whistle.R;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.HomeActivityScreen;

import java.util.Timer;

import audio.AudioBuffer;
import app.miretra.ClapDetectLoop;
import app.miretra.ClapDetector;
import app.miretra.PrefsWrapper;

import app.clap.VocalTimerTask;

public class VocalService extends Service {
    public Timer timer;
    public PrefsWrapper settings;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startMyOwnForeground();
    }
    /**
     * Creates the channel, a PendingIntent to HomeActivityScreen and a custom collapsed view, then
     * enters the foreground with notification id 2, separate from the vibration service's id 1.
     */
    private void startMyOwnForeground() {
        Log.e("TAG", "startMyOwnForeground: 1");
        String channelId = "com.galvetro.clap.finder.lostphone.whistle";
        String channelName = "Secret Camera";
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = new NotificationChannel(channelId, channelName,
                NotificationManager.IMPORTANCE_HIGH);
        channel.setLightColor(Color.BLUE);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        manager.createNotificationChannel(channel);

        Intent notificationIntent = new Intent(this, HomeActivityScreen.class);
        // The "NotificationMessage" extra set to true marks activity launches that come from this
        // notification.
        notificationIntent.putExtra("NotificationMessage", true);

        // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent matching request code 0 and this
        // intent; FLAG_MUTABLE states the mutability that recent Android versions require.
        int flag = PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE;

        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, flag);

        RemoteViews collapsedView = new RemoteViews(getPackageName(),
                R.layout.notification_layout);

        collapsedView.setTextViewText(R.id.notification_title, "Clap to find my phone is running");
        // Tapping the custom layout and tapping the notification itself both fire the same
        // PendingIntent.
        collapsedView.setOnClickPendingIntent(R.id.notification_layout, resultPendingIntent);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
        Notification notification = notificationBuilder.setOngoing(true).
                setSmallIcon(R.drawable.ic_clap_notify).
                setPriority(NotificationCompat.PRIORITY_HIGH).
                setContent(collapsedView).
                setCategory(Notification.CATEGORY_SERVICE)
                .setContentIntent(resultPendingIntent).build();


        startForeground(2, notification);
        Log.e("TAG", "startMyOwnForeground: 2");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending messages with what == 0 from the shared ClapDetector handler.
        ClapDetector.handler.removeMessages(0);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        stopSelf();
        try {
            // The preference write is wrapped so that a failure there is printed instead of
            // escaping onDestroy.
            settings = new PrefsWrapper(VocalService.this);
            Log.i("stopDectection", "stopDectection");
            settings.putString("detectClap", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A second start command replaces the timer, so the earlier one is cancelled first.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        VocalTimerTask vocalTimerTask = new VocalTimerTask(this);
        // The first run comes 3000 ms after scheduling, and later runs follow every 3000 ms.
        timer.schedule(vocalTimerTask, 3000, 3000);
        Log.i("onstartCommand", "onstartCommand");

        ClapDetector detector = new ClapDetector(getApplicationContext());
        // If recording fails, the detection thread never starts: the error is logged and the
        // service stops without setting "detectClap" to "0".
        try {
            detector.recorder.startRecording();
            // The buffer is assigned before the loop thread starts, so ClapDetectLoop receives the
            // detector with audioFormat already set.
            detector.audioFormat = new AudioBuffer(ClapDetector.sampleRate);
            new Thread(new ClapDetectLoop(detector)).start();

        } catch (Exception e) {
            Log.e("startDetection", "startRecording failed", e);
            stopSelf();
            return START_NOT_STICKY;
        }

        settings = new PrefsWrapper(VocalService.this);
        Log.i("startDetection", "startDetection");
        // "0" is written only after recording and the detection thread have started.
        settings.putString("detectClap", "0");

        return START_STICKY;
    }

}
