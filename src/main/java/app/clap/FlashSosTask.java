/*
 * Steps through PATTERN one entry per run, setting the torch for that entry and reposting itself
 * after the entry's time, so the whole sequence repeats every 6800 ms.
 */
package app.clap;

import com.galvetro.clap.finder.lostphone.whistle.services.PocketRemovalService;

/**
 * Pocket alarm flash: signals SOS (three short, three long, three short) and repeats after a pause,
 * until the service removes it from its handler.
 */
public final class FlashSosTask implements Runnable {
    // Alternating on and off times in ms; even steps are on.
    public static final long[] PATTERN = {200, 200, 200, 200, 200, 600, 600, 200, 600, 200, 600, 600,
            200, 200, 200, 200, 200, 1400};
    public final PocketRemovalService service;
    public int step;

    public FlashSosTask(PocketRemovalService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            service.setTorchCameraId(service.getCameraManager().getCameraIdList()[0]);
            service.getCameraManager().setTorchMode(service.getTorchCameraId(), step % 2 == 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The delay is read before step advances, so each entry is how long the state just set
        // lasts; the modulo wraps step from 17 back to 0.
        service.getMainHandler().postDelayed(this, PATTERN[step]);
        step = (step + 1) % PATTERN.length;
    }
}
