/*
 * Blinks the torch in 100 ms steps. Each run sets the first camera's torch to the detector's
 * active flag, flips the flag and reposts itself on ClapDetector's handler until removed.
 */
package app.miretra;

public final class TorchBlinkFast implements Runnable {
    public final ClapDetector detector;

    public TorchBlinkFast(ClapDetector detector) {
        this.detector = detector;
    }

    @Override
    public void run() {
        try {
            this.detector.cameraId = detector.cameraManager.getCameraIdList()[0];
            this.detector.cameraManager.setTorchMode(this.detector.cameraId, this.detector.active);
            // If a camera call throws, active is not flipped, yet the task still reposts.
            this.detector.active = !this.detector.active;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.detector.active) {
            ClapDetector.handler.postDelayed(this, 100);
        } else {
            ClapDetector.handler.postDelayed(this, 100);
        }

    }
}
