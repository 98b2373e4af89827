/*
 * Runs one of three click actions chosen by mode, against a target that is cast to the screen type
 * that mode expects. Mode 0 starts clap detection. Mode 1 closes the permission screen once
 * overlay and record permissions are held. Any other value selects the repeating vibration option
 * on the settings fragment. That path clears the fragment's pending timer task and current
 * vibration, highlights this option, starts a looping waveform, stores vibration setting 2 and
 * posts a DeferredAction on timerHandler ten seconds later.
 */
package app.click;

import android.graphics.Color;
import android.os.Handler;
import android.os.VibrationEffect;
import android.view.View;
import android.widget.Toast;

import app.ads.AdsKt;
import app.findphone.screen.SettingPhoneFragment;
import tasks.DeferredAction;

import com.galvetro.clap.finder.lostphone.whistle.R;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.DetecClapActivity;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.PermisionPocketActivity;

public final class ContinueVibrateClickListener implements View.OnClickListener {

    // Selects which screen's action this listener runs
    public final int mode;
    /**
     * Cast in onClick to the type the mode needs, so a mismatched target and mode pair throws
     * ClassCastException only when the button is clicked.
     */
    public final Object target;

    public ContinueVibrateClickListener(Object target, int mode) {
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
                PermisionPocketActivity permissionActivity = (PermisionPocketActivity) target;

                AdsKt.logEvent(permissionActivity, "btn_continue_permission_click");
                AdsKt.logEvent(permissionActivity, "btn_continue_permission");

                // When either permission is still missing the screen stays open and a short toast
                // asks the user to allow it, so the button can be pressed again after granting.
                if (permissionActivity.hasOverlayAndRecordPermission()) {
                    permissionActivity.finish();
                } else {
                    Toast.makeText(permissionActivity,
                            permissionActivity.getString(R.string.allow_permission_to_continue),
                            Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                SettingPhoneFragment settingFragment = (SettingPhoneFragment) target;
                settingFragment.getClass();

                Handler timerHandler = SettingPhoneFragment.timerHandler;
                // removeMessages(0) also drops Runnables posted with post or postDelayed, since
                // those carry what 0, so the ten-second task left by an earlier vibration choice
                // is cancelled before a new one is posted.
                timerHandler.removeMessages(0);

                AdsKt.logEvent(settingFragment.requireContext(), "set_vibrate");

                settingFragment.binding.vibrateLabel.setTextColor(Color.parseColor("#263238"));
                settingFragment.binding.permissionLabel.setTextColor(Color.parseColor("#263238"));
                settingFragment.binding.continueLabel.setTextColor(Color.parseColor("#FF6331"));
                settingFragment.binding.waveformLabel.setTextColor(Color.parseColor("#263238"));

                settingFragment.binding.vibrateIndicator.setVisibility(View.INVISIBLE);
                settingFragment.binding.permissionIndicator.setVisibility(View.INVISIBLE);
                settingFragment.binding.continueIndicator.setVisibility(View.VISIBLE);
                settingFragment.binding.waveformIndicator.setVisibility(View.INVISIBLE);

                // Stops the pattern started by the previously chosen option so that only one
                // vibration plays at a time.
                settingFragment.vibrator.cancel();
                long[] patternTimings = new long[]{0L, 250L, 500L};
                int[] amplitudes = new int[]{0, VibrationEffect.DEFAULT_AMPLITUDE, 0};
                // Repeat index 1 skips the leading 0 ms entry on later passes, giving 250 ms on at
                // default amplitude and 500 ms off, looping every 750 ms until vibrator.cancel is
                // called.
                VibrationEffect effect = VibrationEffect.createWaveform(patternTimings, amplitudes, 1);
                settingFragment.vibrator.vibrate(effect);

                int modeFlag = settingFragment.modeIndex;
                // modeIndex 1 stores through setVibrationSetting and any other value through
                // setVibrationSetting2; 2 is this option's value, beside 0, 1 and 3 saved by the
                // other vibration listeners.
                if (modeFlag == 1) {
                    AdsKt.setVibrationSetting(settingFragment.requireContext(), 2);
                } else {
                    AdsKt.setVibrationSetting2(settingFragment.requireContext(), 2);
                }

                timerHandler.postDelayed(new DeferredAction(settingFragment, 3), 10000L);
                break;
        }
    }
}
