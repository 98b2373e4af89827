/*
 * Loops on whatever thread runs it until the service's running flag is false, restarting the
 * chosen vibration effect about once a second through the service's vibrator. mode 1 takes the
 * setting from AdsKt.getVibrationSetting; any other mode reads the VibrationSetting2 preference,
 * which defaults to 0. Settings 0 to 3 map to the same four effects on both paths.
 */
package app.clap;

import android.content.Context;
import android.os.VibrationEffect;

import com.galvetro.clap.finder.lostphone.whistle.services.VibrationService;

import app.ads.AdsKt;

// Repeats the selected vibration pattern while the service is running.
public final class VibrationRunnable implements Runnable {
    public final VibrationService service;
    public final int mode;

    public VibrationRunnable(VibrationService service, int mode) {
        this.service = service;
        this.mode = mode;
    }

    @Override
    public final void run() {
        while (true) {
            VibrationService service = this.service;
            // The flag is read once at the top of each pass, so after it is cleared the current
            // pass still sleeps and starts one more effect before the loop returns.
            if (!service.running.get()) {
                return;
            }
            int mode = this.mode;
            try {
                if (mode == 1) {
                    switch (AdsKt.getVibrationSetting(service.getApplicationContext())) {
                        case 0:
                            // vibrate returns without waiting for the effect, so each pass sleeps
                            // one second and restarts the buzz: the 1000 ms shot of setting 0 runs
                            // back to back, and the 2000 ms shot of setting 1 is cut off and
                            // restarted every second.
                            Thread.sleep(1000L);
                            service.vibrator.vibrate(VibrationEffect.createOneShot(1000L, VibrationEffect.DEFAULT_AMPLITUDE));
                            continue;
                        case 1:
                            Thread.sleep(1000L);
                            service.vibrator.vibrate(VibrationEffect.createOneShot(2000L, VibrationEffect.DEFAULT_AMPLITUDE));
                            continue;
                        case 2:
                            Thread.sleep(1000L);
                            // Timings {0, 250, 500} with amplitudes {0, -1, 0} and repeat index 1
                            // give 250 ms on at default amplitude and 500 ms off, repeating until
                            // the next vibrate call replaces it.
                            service.vibrator.vibrate(VibrationEffect.createWaveform(new long[]{0, 250, 500}, new int[]{0, -1, 0}, 1));
                            continue;
                        case 3:
                            Thread.sleep(1000L);
                            // Same shape with 100 ms on and 1000 ms off.
                            service.vibrator.vibrate(VibrationEffect.createWaveform(new long[]{0, 100, 1000}, new int[]{0, -1, 0}, 1));
                            continue;
                    }
                } else {
                    Context applicationContext = service.getApplicationContext();
                    // Reread on every pass, so a change applies at the next restart; values
                    // outside 0 to 3 start no vibration.
                    int setting = applicationContext.getSharedPreferences(applicationContext.getPackageName(), Context.MODE_MULTI_PROCESS).getInt("VibrationSetting2", 0);
                    if (setting == 0) {
                        Thread.sleep(1000L);
                        service.vibrator.vibrate(VibrationEffect.createOneShot(1000L, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else if (setting != 1) {
                        if (setting == 2) {
                            Thread.sleep(1000L);
                            service.vibrator.vibrate(VibrationEffect.createWaveform(new long[]{0, 250, 500}, new int[]{0, -1, 0}, 1));
                        } else if (setting == 3) {
                            Thread.sleep(1000L);
                            service.vibrator.vibrate(VibrationEffect.createWaveform(new long[]{0, 100, 1000}, new int[]{0, -1, 0}, 1));
                        }
                    } else {
                        Thread.sleep(1000L);
                        service.vibrator.vibrate(VibrationEffect.createOneShot(2000L, VibrationEffect.DEFAULT_AMPLITUDE));
                    }
                }
            } catch (Exception unused) {
            }
        }
    }
}
