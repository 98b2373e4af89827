/*
 * Handles three click cases chosen by mode: start clap detection, dismiss the pocket alarm screen,
 * or by default select the pocket flash option on the settings fragment. The default path marks
 * this option as selected among the four flash choices and cancels any earlier flash task on
 * uiHandler. It then posts a new PocketFlashTask there right away, schedules a DeferredAction five
 * seconds later and saves flash setting 2.
 */
package app.click;

import android.content.Context;
import android.graphics.Color;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.view.View;

import app.ads.AdsKt;
import app.findphone.screen.PocketFlashTask;
import app.findphone.screen.SettingPhoneFragment;
import tasks.DeferredAction;

import com.galvetro.clap.finder.lostphone.whistle.view.activity.DetecClapActivity;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.PocketActivity;

public final class FlashlightPocketClickListener implements View.OnClickListener {

    // Selects which screen's action this listener runs
    public final int mode;
    public final Object target;

    public FlashlightPocketClickListener(Object target, int mode) {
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
                PocketActivity pocketActivity = (PocketActivity) target;
                pocketActivity.setResult(1);
                // alarmActiveState is static, so setting it false reaches every observer of that
                // LiveData; this happens before the alarm is stopped and the screen finished.
                PocketActivity.alarmActiveState.setValue(Boolean.FALSE);
                pocketActivity.stopAlarm();
                pocketActivity.finish();
                break;

            default:
                SettingPhoneFragment fragment = (SettingPhoneFragment) target;
                Handler uiHandler = SettingPhoneFragment.uiHandler;
                AdsKt.logEvent(fragment.requireContext(), "set_flashlight");

                fragment.binding.flashlightIndicator.setVisibility(View.INVISIBLE);
                fragment.binding.flashlightRecordIndicator.setVisibility(View.INVISIBLE);
                fragment.binding.flashlightPocketIndicator.setVisibility(View.VISIBLE);
                fragment.binding.flashNoneIndicator.setVisibility(View.INVISIBLE);

                // Runs before the new task is posted, so the previous blinking pattern cannot keep
                // firing beside the pocket one.
                SettingPhoneFragment.uiHandler.removeCallbacks(fragment.flashPreviewTask);

                CameraManager cameraManager = (CameraManager) fragment.context.getSystemService(Context.CAMERA_SERVICE);
                // cameraManager is stored on the fragment before the task is posted, so it is
                // already set when that task first runs.
                fragment.cameraManager = cameraManager;

                // The posted task is kept in flashPreviewTask so the next flash selection can
                // remove it.
                SettingPhoneFragment.uiHandler.post(
                        fragment.flashPreviewTask = new PocketFlashTask(fragment)
                );

                new Handler().postDelayed(new DeferredAction(fragment, 1), 5000L);

                fragment.binding.flashlightLabel.setTextColor(Color.parseColor("#263238"));
                fragment.binding.flashlightRecordLabel.setTextColor(Color.parseColor("#263238"));
                fragment.binding.flashlightPocketLabel.setTextColor(Color.parseColor("#FF6331"));
                fragment.binding.flashNoneLabel.setTextColor(Color.parseColor("#263238"));

                int modeFlag = fragment.modeIndex;
                // modeIndex 1 writes through setFlashLightSetting and any other value through
                // setFlashLightSetting2; the value 2 marks the pocket option.
                if (modeFlag == 1) {
                    AdsKt.setFlashLightSetting(fragment.requireContext(), 2);
                } else {
                    AdsKt.setFlashLightSetting2(fragment.requireContext(), 2);
                }
                break;
        }
    }
}
