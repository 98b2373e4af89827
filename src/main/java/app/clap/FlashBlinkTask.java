/*
 * Each run flips the first camera's torch and reposts itself on the service's main handler, so one
 * posted instance blinks on its own.
 */
package app.clap;

import com.galvetro.clap.finder.lostphone.whistle.services.PocketRemovalService;

/**
 * Pocket alarm flash: blinks the torch, 500 ms on and 500 ms off (or every period ms), until the service removes it
 * from its handler.
 */
public class FlashBlinkTask implements Runnable {
    public final PocketRemovalService service;
    private final long period;
    /**
     * Starts false, so the first run turns the torch on.
     */
    public boolean on;

    public FlashBlinkTask(PocketRemovalService service) {
        this(service, 500);
    }

    FlashBlinkTask(PocketRemovalService service, long period) {
        this.service = service;
        this.period = period;
    }

    @Override
    public void run() {
        try {
            // The id is kept on the service so stopTorch turns off the same camera.
            service.setTorchCameraId(service.getCameraManager().getCameraIdList()[0]);
            on = !on;
            service.getCameraManager().setTorchMode(service.getTorchCameraId(), on);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reposting sits outside the try, so a camera error skips one toggle but never ends the
        // blink: with 500 ms the torch goes on at 0, off at 500 and on at 1000.
        service.getMainHandler().postDelayed(this, period);
    }
}
