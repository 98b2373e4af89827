/*
 * Dispatches a click by mode to four actions: start clap detection, go back from the permission
 * screen, dismiss the pocket alarm, or by default choose the waveform vibration option on the
 * settings fragment. The default path clears pending timerHandler work, cancels the current
 * vibration and highlights this option. It then starts a looping 100 ms pulse, saves vibration
 * setting 3 and posts a DeferredAction ten seconds later.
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
import com.galvetro.clap.finder.lostphone.whistle.view.activity.PocketActivity;

public final class WaveformClickListener implements View.OnClickListener {

    // Selects which screen's action this listener runs
    public final int mode;
    public final Object target;

    public WaveformClickListener(Object target, int mode) {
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
                permissionActivity.onBackPressed();
                break;

            case 2:
                PocketActivity pocketActivity = (PocketActivity) target;
                androidx.lifecycle.MutableLiveData<Boolean> activeState = PocketActivity.alarmActiveState;
                // setValue runs before removeObservers, so active observers attached with this
                // activity as owner still receive false before they are detached.
                activeState.setValue(Boolean.FALSE);
                activeState.removeObservers(pocketActivity);
                // Result code 1 is stored before finish so that the calling screen gets it.
                pocketActivity.setResult(1);
                pocketActivity.stopAlarm();
                pocketActivity.finish();
                break;

            default:
                SettingPhoneFragment fragment = (SettingPhoneFragment) target;
                fragment.getClass();

                Handler timerHandler = SettingPhoneFragment.timerHandler;
                timerHandler.removeMessages(0);

                AdsKt.logEvent(fragment.requireContext(), "set_vibrate");

                fragment.binding.vibrateIndicator.setVisibility(View.INVISIBLE);
                fragment.binding.permissionIndicator.setVisibility(View.INVISIBLE);
                fragment.binding.continueIndicator.setVisibility(View.INVISIBLE);
                fragment.binding.waveformIndicator.setVisibility(View.VISIBLE);

                fragment.vibrator.cancel();

                fragment.binding.vibrateLabel.setTextColor(Color.parseColor("#263238"));
                fragment.binding.permissionLabel.setTextColor(Color.parseColor("#263238"));
                fragment.binding.continueLabel.setTextColor(Color.parseColor("#263238"));
                fragment.binding.waveformLabel.setTextColor(Color.parseColor("#FF6331"));

                // With repeat index 1 the pattern is 0 ms off once, then 100 ms on at default
                // amplitude and 1000 ms off, looping every 1100 ms until the next vibration choice
                // calls vibrator.cancel.
                long[] patternTimings = new long[]{0L, 100L, 1000L};
                int[] amplitudes = new int[]{0, VibrationEffect.DEFAULT_AMPLITUDE, 0};
                VibrationEffect effect = VibrationEffect.createWaveform(patternTimings, amplitudes, 1);
                fragment.vibrator.vibrate(effect);

                int modeFlag = fragment.modeIndex;
                // modeIndex 1 stores through setVibrationSetting and other values through
                // setVibrationSetting2; 3 is this option's value.
                if (modeFlag == 1) {
                    AdsKt.setVibrationSetting(fragment.requireContext(), 3);
                } else {
                    AdsKt.setVibrationSetting2(fragment.requireContext(), 3);
                }

                // Unlike the one-shot options, this task is not saved in resetTask. The
                // removeMessages(0) call at the start of every vibration choice still clears it.
                timerHandler.postDelayed(new DeferredAction(fragment, 3), 10000L);
                break;
        }
    }
}
