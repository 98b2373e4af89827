/*
 * Drives VocalService under Robolectric with a scripted microphone and checks what two loud frames
 * raise: the alert screen, VibrationService, the torch, the chosen sound, and how all of these end
 * after KEY_TIME, after the stop button or after a tap on the notification. The microphone shadow
 * is static state shared with ClapDetectLoopTest. listen() queues frames, arms a latch that the
 * shadow's native_stop releases, starts the service and blocks until its detection thread has
 * stopped recording. Timed effects are stepped through by advancing the main looper by hand.
 * reset() clears the frame queue, the static detector flags and the shared SoundPlayer so no test
 * sees another's state.
 */
package app.miretra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.media.AudioRecord;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;

import com.galvetro.clap.finder.lostphone.whistle.R;
import com.galvetro.clap.finder.lostphone.whistle.services.VibrationService;
import com.galvetro.clap.finder.lostphone.whistle.services.VocalService;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.DetecClapActivity;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.HomeActivityScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaPlayer;

import binding.ActivityHomeBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** VocalService listening on a microphone that plays prepared frames, and the alert two claps raise. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ClapAlertTest.StoppingAudioRecord.class)
public class ClapAlertTest {

    /** ClapDetectLoopTest's microphone, telling when the detection thread stops recording. */
    @Implements(AudioRecord.class)
    public static class StoppingAudioRecord extends ClapDetectLoopTest.FramedAudioRecord {
        /**
         * Static because Robolectric creates the shadow instance itself; each caller puts a fresh
         * latch of count 1 here before recording starts, and it is the only signal that the
         * detection thread has finished.
         */
        static CountDownLatch stopped;

        /**
         * Replaces the native stop so that the end of recording counts the latch down instead of
         * touching hardware.
         */
        @Implementation
        protected void native_stop() {
            stopped.countDown();
        }
    }

    /** A microphone the app may not use: the recorder is left uninitialized and will not start. */
    @Implements(AudioRecord.class)
    public static class RefusedAudioRecord extends StoppingAudioRecord {
        @Implementation
        protected void startRecording() {
            throw new IllegalStateException("startRecording() called on an uninitialized AudioRecord.");
        }
    }

    /**
     * Frame length in samples; listen() reports a minimum buffer of 2 * N bytes, so each read
     * carries one frame of N 16-bit samples.
     */
    private static final int N = 512;
    /**
     * The fixed seed makes every noise frame, and so every detection result, the same on each run.
     */
    private final Random random = new Random(7);
    private Application app;
    private CameraManager cameraManager;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        cameraManager = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        // Camera "0" gets default characteristics and its torch is set off, so each torch check
        // starts from a known state.
        shadowOf(cameraManager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        cameraManager.setTorchMode("0", false);
        // Every media source reports 60000 ms of length and no preparation delay, so any sound
        // asset can prepare at once and runs longer than the 3 s and 15 s alerts checked here.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // ActivityManager is made to report VocalService as a running service.
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, VocalService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(info));
    }

    @After
    public void reset() {
        // Runs after each test, because the detector flags, the frame queue and the SoundPlayer
        // instance are static and would otherwise carry over.
        ClapDetectLoopTest.FramedAudioRecord.frames.clear();
        ClapDetector.clapCount = 0;
        ClapDetector.clapDetected = false;
        ClapDetector.running = false;
        ClapDetector.recording = false;
        SoundPlayer.getInstance().stop();
    }

    /**
     * Each sample is uniform in [-amplitude, amplitude]: for amplitude 20, nextInt(41) gives 0..40
     * and subtracting 20 gives -20..20.
     */
    private short[] noise(int amplitude) {
        short[] frame = new short[N];
        for (int i = 0; i < N; i++) {
            frame[i] = (short) (random.nextInt(2 * amplitude + 1) - amplitude);
        }
        return frame;
    }

    /** Starts VocalService on the given frames and waits for its detection thread to stop recording. */
    private ServiceController<VocalService> listen(short[]... frames) throws InterruptedException {
        // The order matters: the buffer size and frames come first, then a new latch, then the
        // recording flag, all before the service starts its thread. The shadow read clears the
        // flag when it hands out the last frame, which ends the loop and leads to the stop that
        // releases the latch.
        ClapDetectLoopTest.FramedAudioRecord.minBufferSize = 2 * N;
        Collections.addAll(ClapDetectLoopTest.FramedAudioRecord.frames, frames);
        StoppingAudioRecord.stopped = new CountDownLatch(1);
        ClapDetector.recording = true;
        ServiceController<VocalService> service = Robolectric.buildService(VocalService.class).create().startCommand(0, 1);
        // Waits at most 20 s; a timeout means the detection thread never stopped recording.
        assertTrue(StoppingAudioRecord.stopped.await(20, TimeUnit.SECONDS));
        return service;
    }

    /**
     * Two loud frames, each after two quiet ones, then two quiet frames. A clap is counted one
     * frame after its burst, so the trailing quiet frames give the second clap that frame.
     */
    private short[][] clapPair() {
        return new short[][]{noise(20), noise(20), noise(20000), noise(20), noise(20), noise(20000), noise(20), noise(20)};
    }

    /**
     * Drains Robolectric's queue of started services or activities and returns their class names
     * in start order; the queue is consumed, so a later call sees only starts made after it.
     */
    private List<String> started(boolean services) {
        List<String> names = new ArrayList<>();
        while (true) {
            Intent intent = services ? shadowOf(app).getNextStartedService() : shadowOf(app).getNextStartedActivity();
            if (intent == null) {
                return names;
            }
            names.add(intent.getComponent().getClassName());
        }
    }

    @Test
    public void twoClapsRaiseBlinkingTorchVibrationSoundAndAlertScreenForKeyTime() throws Exception {
        // FlashLightSetting 1 is expected to blink the torch, and VibrationSetting 2 to give the
        // pattern {0, 250, 500} checked at the end; KEY_TIME is 3000 ms.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_MULTI_PROCESS).edit()
                .putInt("FlashLightSetting", 1).putInt("VibrationSetting", 2).commit();
        SavingPrefs.setPref("KEY_TIME", "3000");
        SavingPrefs.setPref("KEY_SOUND_ID", "sound/2-dog.mp3");

        // The service posts the torch and sound work to the main looper, so at this point only
        // flags, prefs and start requests can be checked.
        listen(clapPair());
        assertTrue(ClapDetector.clapDetected);
        assertEquals("1", new PrefsWrapper(app).getString("detectClap"));
        assertEquals("findDevice", SavingPrefs.getPref("KEY_FIND"));
        assertEquals(Collections.singletonList(DetecClapActivity.class.getName()), started(false));
        assertTrue(started(true).contains(VibrationService.class.getName()));

        // the fast blink: on, then off 100 ms later; the chosen sound plays
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(cameraManager).getTorchMode("0"));
        assertTrue(SoundPlayer.getInstance().isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertFalse(shadowOf(cameraManager).getTorchMode("0"));

        // after KEY_TIME: the sound, the blinking and the vibration stop, and detection is armed again
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertFalse(SoundPlayer.getInstance().isPlaying());
        assertFalse(ClapDetector.clapDetected);
        assertTrue(shadowOf(app).getNextStoppedService().getComponent().getClassName().equals(VibrationService.class.getName()));
        // A further second without the torch coming back shows the blink has really stopped.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertFalse(shadowOf(cameraManager).getTorchMode("0"));

        // VibrationService repeats VibrationSetting 2's pattern after its first second
        ServiceController<VibrationService> vibration =
                Robolectric.buildService(VibrationService.class, new Intent()).create().startCommand(0, 1);
        Vibrator vibrator = vibration.get().vibrator;
        // Polls for up to 100 × 50 ms = 5 s of real time while the pattern is set away from the
        // test thread.
        for (int i = 0; i < 100 && shadowOf(vibrator).getPattern() == null; i++) {
            Thread.sleep(50);
        }
        assertArrayEquals(new long[]{0, 250, 500}, shadowOf(vibrator).getPattern());
        // A repeat index of 1 makes the pattern loop from its second entry, the 250.
        assertEquals(1, shadowOf(vibrator).getRepeat());
        vibration.destroy();
    }

    /** The running service's detector hears two claps again (on the test's thread). */
    private void detectAgain(ClapDetector detector) {
        Collections.addAll(ClapDetectLoopTest.FramedAudioRecord.frames, clapPair());
        StoppingAudioRecord.stopped = new CountDownLatch(1);
        ClapDetector.recording = true;
        new ClapDetectLoop(detector).run();
    }

    @Test
    public void anAlertStoppedEarlyLeavesTheNextOneItsFullTime() throws Exception {
        // Only FlashLightSetting 1 is set, so the second alert is expected to blink while it
        // lasts.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_MULTI_PROCESS).edit().putInt("FlashLightSetting", 1).commit();
        SavingPrefs.setPref("KEY_TIME", "3000");
        SavingPrefs.setPref("KEY_SOUND_ID", "sound/2-dog.mp3");
        // The detector is set up the same way ClapDetectLoopTest.listen does: recorder started and
        // audio format set before any loop runs.
        ClapDetectLoopTest.FramedAudioRecord.minBufferSize = 2 * N;
        ClapDetector detector = new ClapDetector(app);
        detector.recorder.startRecording();
        detector.audioFormat = new audio.AudioBuffer(ClapDetector.sampleRate);
        detectAgain(detector);
        // One second into the first alert, whose KEY_TIME is 3 s, the stop button on the alert
        // screen ends its sound.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        Robolectric.buildActivity(DetecClapActivity.class).setup().get().findViewById(R.id.btn_detect_stop).performClick();
        assertFalse(SoundPlayer.getInstance().isPlaying());

        // the next alert, 1 s later, still sounds and blinks when the first one's KEY_TIME is up
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        detectAgain(detector);
        shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS);
        assertTrue(SoundPlayer.getInstance().isPlaying());
        boolean lit = false;
        // The torch blinks, so it is sampled four times 50 ms apart and only needs to be on once.
        for (int i = 0; i < 4; i++, shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)) {
            lit |= shadowOf(cameraManager).getTorchMode("0");
        }
        assertTrue(lit);
        // At about 5.7 s the second alert's own 3 s have passed, so its sound and torch are off.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertFalse(SoundPlayer.getInstance().isPlaying());
        assertFalse(shadowOf(cameraManager).getTorchMode("0"));
    }

    @Test
    public void steadyTorchAndTheCatSoundWhenNoneIsChosenUntilTheNotificationTapStopsAll() throws Exception {
        // No FlashLightSetting or KEY_TIME is set before this alert.
        ServiceController<VocalService> service = listen(clapPair());
        assertEquals(Collections.singletonList(DetecClapActivity.class.getName()), started(false));
        // FlashLightSetting 0: the torch stays on; with no KEY_TIME the cat sound plays 15 s
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        // Ten seconds in, the steady torch and the 15 s sound are both still running.
        assertTrue(shadowOf(cameraManager).getTorchMode("0"));
        assertTrue(SoundPlayer.getInstance().isPlaying());

        // the foreground notification opens the home screen with NotificationMessage, which ends the alert
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertTrue(tap.getBooleanExtra("NotificationMessage", false));
        // Empties the queue of services started so far; only the queue of stopped services is read
        // below.
        started(true);
        HomeActivityScreen home = Robolectric.buildActivity(HomeActivityScreen.class, tap).setup().get();
        assertFalse(SoundPlayer.getInstance().isPlaying());
        assertFalse(shadowOf(cameraManager).getTorchMode("0"));
        assertFalse(ClapDetector.clapDetected);
        assertEquals(0, ClapDetector.clapCount);
        // Opening the home screen with NotificationMessage shows the left panel and hides the
        // right one.
        assertEquals(View.VISIBLE, ((ActivityHomeBinding) home.binding).leftPanel.getVisibility());
        assertEquals(View.GONE, ((ActivityHomeBinding) home.binding).rightPanel.getVisibility());
        List<String> stopped = new ArrayList<>();
        // Drains the stopped-service queue, since both services must appear in it and in no set
        // order.
        for (Intent i = shadowOf(app).getNextStoppedService(); i != null; i = shadowOf(app).getNextStoppedService()) {
            stopped.add(i.getComponent().getClassName());
        }
        assertTrue(stopped.contains(VocalService.class.getName()));
        assertTrue(stopped.contains(VibrationService.class.getName()));
    }

    @Test
    public void switchedOffFlashAndVibrationStayOffOnTheAlert() throws Exception {
        // "0" for flashbox and vibratebox in the default shared preferences switches off the flash
        // and the vibration for the alert.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("flashbox", "0").putString("vibratebox", "0").commit();
        listen(clapPair());
        assertTrue(ClapDetector.clapDetected);
        assertEquals(Collections.singletonList(DetecClapActivity.class.getName()), started(false));
        assertFalse(started(true).contains(VibrationService.class.getName()));
        // Running the main looper's pending tasks still leaves the torch off, while the sound
        // plays.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(cameraManager).getTorchMode("0"));
        assertTrue(SoundPlayer.getInstance().isPlaying());
    }

    @Test
    public void aSecondStartCancelsTheFirstTimer() throws Exception {
        // Only quiet frames are used, so no alert fires and only the service's timer is of
        // interest.
        ServiceController<VocalService> service = listen(noise(20), noise(20));
        Timer first = service.get().timer;
        Collections.addAll(ClapDetectLoopTest.FramedAudioRecord.frames, noise(20), noise(20));
        StoppingAudioRecord.stopped = new CountDownLatch(1);
        ClapDetector.recording = true;
        // A second start command for the same service instance, with a new start id and new
        // frames.
        service.startCommand(0, 2);
        assertTrue(StoppingAudioRecord.stopped.await(20, TimeUnit.SECONDS));
        // java.util.Timer throws IllegalStateException when a task is scheduled on a cancelled
        // timer, so this proves the second start cancelled the first timer.
        assertThrows(IllegalStateException.class, () -> first.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));
        service.destroy();
    }

    @Test
    @Config(shadows = RefusedAudioRecord.class)
    public void aMicrophoneThatWillNotStartEndsTheService() {
        // No frames are queued and no latch is awaited: recording fails to start before any read
        // takes place.
        ClapDetectLoopTest.FramedAudioRecord.minBufferSize = 2 * N;
        ServiceController<VocalService> service = Robolectric.buildService(VocalService.class).create().startCommand(0, 1);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertNotEquals("0", new PrefsWrapper(app).getString("detectClap"));
    }
}
