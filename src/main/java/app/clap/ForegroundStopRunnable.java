package app.clap;

import com.galvetro.clap.finder.lostphone.whistle.services.VibrationService;

// Takes the vibration service out of the foreground and removes its notification.
public final class ForegroundStopRunnable implements Runnable {
    public final VibrationService service;

    public ForegroundStopRunnable(VibrationService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        // Passing true also removes the notification. The service itself keeps running.
        this.service.stopForeground(true);
    }
}
