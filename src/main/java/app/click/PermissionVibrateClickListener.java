/*
 * Runs one of three click actions by mode: start clap detection, close the permission screen, or
 * by default pick the one-shot vibration option on the settings fragment. That default path clears
 * the pending timer task, highlights this option and plays one 2000 ms vibration. It then saves
 * vibration setting 1 and posts a new DeferredAction, kept in fragment.resetTask, ten seconds
 * later on timerHandler.
 */
package app.click;

import android.graphics.Color;
import android.os.Handler;
import android.os.VibrationEffect;
import android.view.View;

import app.ads.AdsKt;
import app.findphone.screen.SettingPhoneFragment;
import tasks.DeferredAction;

import com.galvetro.clap.finder.lostphone.whistle.view.activity.DetecClapActivity;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.PermisionPocketActivity;

public final class PermissionVibrateClickListener implements View.OnClickListener {

    // Selects which screen's action this listener runs
    public final int mode;
    public final Object target;

    public PermissionVibrateClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Object target = this.target;

        switch (mode) {
            case 0:
                DetecClapActivity activity = (DetecClapActivity) target;
                activity.startDetection();
                break;

            case 1:
                PermisionPocketActivity permissionActivity = (PermisionPocketActivity) target;
                permissionActivity.finish();
                break;

            default:
                SettingPhoneFragment fragment = (SettingPhoneFragment) target;
                AdsKt.logEvent(fragment.requireContext(), "set_vibrate");

                Handler timerHandler = SettingPhoneFragment.timerHandler;
                // removeMessages(0) clears queued posts as well, since Runnables sent with
                // postDelayed carry what 0, so the reset task from any earlier option is dropped.
                timerHandler.removeMessages(0);
                fragment.binding.vibrateIndicator.setVisibility(View.INVISIBLE);
                fragment.binding.permissionIndicator.setVisibility(View.VISIBLE);
                fragment.binding.continueIndicator.setVisibility(View.INVISIBLE);
                fragment.binding.waveformIndicator.setVisibility(View.INVISIBLE);

                fragment.binding.vibrateLabel.setTextColor(Color.parseColor("#263238"));
                fragment.binding.permissionLabel.setTextColor(Color.parseColor("#FF6331"));
                fragment.binding.continueLabel.setTextColor(Color.parseColor("#263238"));
                fragment.binding.waveformLabel.setTextColor(Color.parseColor("#263238"));

                // Cancelling first stops a looping waveform left by the continue or waveform
                // option, which would otherwise keep running.
                fragment.vibrator.cancel();
                long duration = 2000L;
                int amplitude = VibrationEffect.DEFAULT_AMPLITUDE;
                fragment.vibrator.vibrate(VibrationEffect.createOneShot(duration, amplitude));

                int modeFlag = fragment.modeIndex;
                // modeIndex 1 uses setVibrationSetting and other values use setVibrationSetting2;
                // 1 is this option's value.
                if (modeFlag == 1) {
                    AdsKt.setVibrationSetting(fragment.requireContext(), 1);
                } else {
                    AdsKt.setVibrationSetting2(fragment.requireContext(), 1);
                }

                fragment.resetTask = new DeferredAction(fragment, 3);
                // With a 10000 ms delay the task fires ten seconds after the click, unless another
                // vibration choice clears timerHandler first.
                timerHandler.postDelayed(fragment.resetTask, 10000L);
                break;
        }
    }
}
