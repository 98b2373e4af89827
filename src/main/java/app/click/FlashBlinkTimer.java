/*
 * Blinks the torch of a VocalAlert's legacy Camera. Each timer instance waits one second, flips
 * the torch, and while alert.repeating is true starts a fresh instance stored in alert.blinkTimer.
 */
package app.click;

import android.hardware.Camera;
import android.os.CountDownTimer;

import com.galvetro.clap.finder.lostphone.whistle.view.activity.VocalAlert;

public final class FlashBlinkTimer extends CountDownTimer {
    public final VocalAlert alert;

    public FlashBlinkTimer(VocalAlert alert) {
        super(1000L, 1000L);
        this.alert = alert;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    // Toggles the torch once per second and restarts itself while the alert repeats
    @Override
    public final void onFinish() {
        VocalAlert alert = this.alert;

        if (alert.torchOn) {
            alert.stopTorch();
        } else if (!alert.torchOn && alert.camera != null && alert.cameraParams != null) {
            // torchOn is set before the try, so if a camera call throws it still reads true and
            // the next pass takes the stopTorch branch.
            alert.torchOn = true;
            try {
                VocalAlert localAlert = this.alert;
                localAlert.cameraParams = localAlert.camera.getParameters();
                this.alert.cameraParams.setFlashMode("torch");
                this.alert.camera.setParameters(this.alert.cameraParams);
                this.alert.camera.startPreview();
            } catch (Exception ignored) {
            }
        }

        boolean isRepeating = this.alert.repeating;
        if (isRepeating) {
            // Only the newest instance is kept in blinkTimer, so cancelling that field or clearing
            // repeating is what ends the chain.
            this.alert.blinkTimer = new FlashBlinkTimer(this.alert);
            this.alert.blinkTimer.start();
        }
    }
}
