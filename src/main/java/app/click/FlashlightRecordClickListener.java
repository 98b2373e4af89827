/*
 * Routes a click by mode to one of three actions: start clap detection, request the microphone
 * permission from the permission screen, or by default select the record flash option on the
 * settings fragment. The default path highlights this option among four flash choices and removes
 * any flash task still queued on uiHandler. It then posts a RecordFlashTask and keeps it in
 * flashPreviewTask for the next selection to cancel. Finally it schedules a DeferredAction five
 * seconds out and saves flash setting 1.
 */
package app.click;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ads.AdsKt;
import app.findphone.screen.RecordFlashTask;
import app.findphone.screen.SettingPhoneFragment;
import tasks.DeferredAction;

import com.galvetro.clap.finder.lostphone.whistle.view.activity.DetecClapActivity;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.PermisionPocketActivity;

public final class FlashlightRecordClickListener implements View.OnClickListener {

    // Selects which screen's action this listener runs
    public final int mode;
    public final Object target;

    public FlashlightRecordClickListener(Object target, int mode) {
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

                // Ask for the microphone only when it is not granted yet
                if (ContextCompat.checkSelfPermission(permissionActivity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    // The request is asynchronous. The answer reaches the activity's
                    // onRequestPermissionsResult tagged with getRecordPermissionRequestCode, so
                    // that handler must check the same code. When the permission is already
                    // granted the click does nothing visible.
                    ActivityCompat.requestPermissions(
                            permissionActivity,
                            new String[]{Manifest.permission.RECORD_AUDIO},
                            permissionActivity.getRecordPermissionRequestCode()
                    );
                }
                break;

            default:
                SettingPhoneFragment fragment = (SettingPhoneFragment) target;
                Handler uiHandler = SettingPhoneFragment.uiHandler;
                AdsKt.logEvent(fragment.requireContext(), "set_flashlight");

                fragment.binding.flashlightIndicator.setVisibility(View.INVISIBLE);
                fragment.binding.flashlightRecordIndicator.setVisibility(View.VISIBLE);
                fragment.binding.flashlightPocketIndicator.setVisibility(View.INVISIBLE);
                fragment.binding.flashNoneIndicator.setVisibility(View.INVISIBLE);

                fragment.binding.flashlightLabel.setTextColor(Color.parseColor("#263238"));
                fragment.binding.flashlightRecordLabel.setTextColor(Color.parseColor("#FF6331"));
                fragment.binding.flashlightPocketLabel.setTextColor(Color.parseColor("#263238"));
                fragment.binding.flashNoneLabel.setTextColor(Color.parseColor("#263238"));

                // If flashPreviewTask holds the pocket or record task from an earlier choice, it
                // is dequeued here; otherwise two blinking patterns would share the torch.
                SettingPhoneFragment.uiHandler.removeCallbacks(fragment.flashPreviewTask);

                CameraManager cameraManager = (CameraManager) fragment.context.getSystemService(Context.CAMERA_SERVICE);
                fragment.cameraManager = cameraManager;

                // The assignment inside the argument stores the exact instance that is posted,
                // which removeCallbacks needs in order to match it later.
                SettingPhoneFragment.uiHandler.post(
                        fragment.flashPreviewTask = new RecordFlashTask(fragment)
                );

                new Handler().postDelayed(new DeferredAction(fragment, 1), 5000L);

                int modeFlag = fragment.modeIndex;
                // modeIndex 1 saves through setFlashLightSetting and other values through
                // setFlashLightSetting2; the value 1 stands for this record option.
                if (modeFlag == 1) {
                    AdsKt.setFlashLightSetting(fragment.requireContext(), 1);
                } else {
                    AdsKt.setFlashLightSetting2(fragment.requireContext(), 1);
                }
                break;
        }
    }
}
