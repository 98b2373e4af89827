/*
 * Stops an effect some time after it was started. kind decides both how target is cast and which
 * stop call it receives.
 */
package tasks;

import app.findphone.screen.SettingPhoneFragment;
import app.miretra.ClapDetector;

/**
 * The delayed stop posted after an alert or a settings preview. kind 2 stops the clap alert's
 * flash (target ClapDetector); kind 1 ends a flash preview of the settings panel, removing its blink
 * task and turning the torch off; kind 3 ends a vibration preview (both target
 * SettingPhoneFragment).
 */
public final class DeferredAction implements Runnable {
    public final Object target;
    public final int kind;

    public DeferredAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Any kind other than 1 or 2 takes the default branch, so target must then be a
        // SettingPhoneFragment or the cast throws ClassCastException.
        switch (kind) {
            case 2: {
                ((ClapDetector) target).stopFlash();
                break;
            }
            case 1: {
                SettingPhoneFragment fragment = (SettingPhoneFragment) target;
                // The blink task is removed before the torch is switched off, so no queued blink
                // runs after this stop.
                SettingPhoneFragment.uiHandler.removeCallbacks(fragment.flashPreviewTask);
                try {
                    // Any exception from the torch call is swallowed, so a failing call does not
                    // escape run().
                    fragment.cameraManager.setTorchMode(fragment.torchCameraId, false);
                } catch (Exception ignored) {
                }
                break;
            }
            default: {
                ((SettingPhoneFragment) target).vibrator.cancel();
                break;
            }
        }
    }
}
