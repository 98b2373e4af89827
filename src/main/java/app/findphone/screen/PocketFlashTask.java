/*
 * Each run flips the torch of the fragment's first camera and reposts itself on the shared static
 * uiHandler, so one posted instance blinks until it is removed.
 */
package app.findphone.screen;

/**
 * Settings preview of the pocket flash option (stored as 2): toggles the torch every 500 ms (the
 * other blinking options every period ms) until the delayed stop removes it from
 * SettingPhoneFragment.uiHandler.
 */
public class PocketFlashTask implements Runnable {
    public final SettingPhoneFragment fragment;
    private final long period;
    public boolean on;

    public PocketFlashTask(SettingPhoneFragment fragment) {
        this(fragment, 500);
    }

    PocketFlashTask(SettingPhoneFragment fragment, long period) {
        this.fragment = fragment;
        this.period = period;
    }

    @Override
    public void run() {
        try {
            // The id is kept on the fragment so the delayed stop turns off the same camera.
            fragment.torchCameraId = fragment.cameraManager.getCameraIdList()[0];
            on = !on;
            fragment.cameraManager.setTorchMode(fragment.torchCameraId, on);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reposting sits outside the try, so a camera error costs one toggle but not the loop;
        // with period 300 the torch turns on at 0, off at 300 and on at 600.
        SettingPhoneFragment.uiHandler.postDelayed(this, period);
    }
}
