package app.findphone.screen;

/**
 * Settings preview of the record flash option (stored as 1): toggles the torch every 100 ms
 * until the delayed stop removes it from SettingPhoneFragment.uiHandler.
 */
public final class RecordFlashTask implements Runnable {
    public final SettingPhoneFragment fragment;
    public boolean on;

    public RecordFlashTask(SettingPhoneFragment fragment) {
        this.fragment = fragment;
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
        SettingPhoneFragment.uiHandler.postDelayed(this, 100);
    }
}
