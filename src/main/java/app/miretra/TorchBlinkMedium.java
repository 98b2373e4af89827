package app.miretra;

public final class TorchBlinkMedium implements Runnable {
    public final MireTra mireTra;

    public TorchBlinkMedium(MireTra mireTra) {
        this.mireTra = mireTra;
    }

    @Override
    public void run() {
        try {
            // Always uses the first camera id. An empty list throws, is caught, and the task still
            // reschedules.
            this.mireTra.cameraId = mireTra.cameraManager.getCameraIdList()[0];
            this.mireTra.cameraManager.setTorchMode(this.mireTra.cameraId, this.mireTra.active);
            this.mireTra.active = !this.mireTra.active;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both branches repost after 200 ms, so one on-off cycle takes 400 ms and keeps repeating.
        if (this.mireTra.active) {
            MireTra.handler.postDelayed(this, 200);
        } else {
            MireTra.handler.postDelayed(this, 200);
        }
    }
}
