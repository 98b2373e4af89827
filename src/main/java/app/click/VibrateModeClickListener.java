/*
 * Chooses among three click actions by mode: start clap detection, close the notification theme
 * screen, or by default pick the short one-shot vibration option on the settings fragment. The
 * default path clears timerHandler, marks this option among the four vibration choices and plays a
 * 1000 ms vibration. It then stores vibration setting 0 and posts a DeferredAction, saved in
 * resetTask, to run ten seconds later.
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
import com.galvetro.clap.finder.lostphone.whistle.view.activity.NotifiThemeActivity;

public final class VibrateModeClickListener implements View.OnClickListener {

    // Selects which screen's action this listener runs
    public final int mode;
    public final Object target;

    public VibrateModeClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Object target = this.target;

        switch (mode) {
            case 0:
                DetecClapActivity detecClapActivity = (DetecClapActivity) target;
                detecClapActivity.startDetection();
                break;

            case 1:
                NotifiThemeActivity notifiThemeActivity = (NotifiThemeActivity) target;
                notifiThemeActivity.finish();
                break;

            default:
                SettingPhoneFragment settingFragment = (SettingPhoneFragment) target;
                // getClass() is called only for its effect: a null target throws
                // NullPointerException here, before any state changes.
                settingFragment.getClass();

                Handler timerHandler = SettingPhoneFragment.timerHandler;
                // With what 0, removeMessages also removes Runnables queued by postDelayed, so the
                // previous option's reset task never fires after this choice.
                timerHandler.removeMessages(0);

                // Exactly one indicator ends visible and its label is highlighted. The other three options are reset.
                AdsKt.logEvent(settingFragment.requireContext(), "set_vibrate");
                settingFragment.binding.vibrateIndicator.setVisibility(View.VISIBLE);
                settingFragment.binding.permissionIndicator.setVisibility(View.INVISIBLE);
                settingFragment.binding.continueIndicator.setVisibility(View.INVISIBLE);
                settingFragment.binding.waveformIndicator.setVisibility(View.INVISIBLE);

                settingFragment.binding.vibrateLabel.setTextColor(Color.parseColor("#FF6331"));
                settingFragment.binding.permissionLabel.setTextColor(Color.parseColor("#263238"));
                settingFragment.binding.continueLabel.setTextColor(Color.parseColor("#263238"));
                settingFragment.binding.waveformLabel.setTextColor(Color.parseColor("#263238"));

                // Cancel comes first so that a looping waveform from another option does not
                // continue under the new one-second pulse.
                settingFragment.vibrator.cancel();
                long duration = 1000L;
                int defaultAmplitude = VibrationEffect.DEFAULT_AMPLITUDE;
                settingFragment.vibrator.vibrate(VibrationEffect.createOneShot(duration, defaultAmplitude));

                int modeFlag = settingFragment.modeIndex;
                // modeIndex 1 selects setVibrationSetting and any other value
                // setVibrationSetting2. The value 0 stands for this option, while the other
                // vibration listeners save 1, 2 and 3.
                if (modeFlag == 1) {
                    AdsKt.setVibrationSetting(settingFragment.requireContext(), 0);
                } else {
                    AdsKt.setVibrationSetting2(settingFragment.requireContext(), 0);
                }

                settingFragment.resetTask = new DeferredAction(settingFragment, 3);
                timerHandler.postDelayed(settingFragment.resetTask, 10000L);
                break;
        }
    }
}
