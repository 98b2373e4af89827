/*
 * Dispatches a click by mode, casting the stored target to the type each mode expects. The five
 * actions are starting clap detection, requesting the overlay permission, stopping the pocket
 * alarm, leaving the sound list, and by default choosing the steady flashlight option on the
 * settings fragment. The default path highlights this option among four flash choices and removes
 * the blinking task the other choices post on uiHandler. It then turns the torch on for the first
 * camera id, schedules a DeferredAction five seconds later and stores flash setting 0.
 */
package app.click;

import android.content.Context;
import android.graphics.Color;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.view.View;

import app.ads.AdsKt;
import app.findphone.screen.SettingPhoneFragment;
import app.findphone.screen.SoundListFragment;
import tasks.DeferredAction;

import com.galvetro.clap.finder.lostphone.whistle.view.activity.DetecClapActivity;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.PermisionPocketActivity;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.PocketActivity;

public final class FlashlightClickListener implements View.OnClickListener {

    // Selects which screen's action this listener runs
    public final int mode;
    public final Object target;

    public FlashlightClickListener(Object target, int mode) {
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
                permissionActivity.requestOverlayPermission();
                break;

            case 2:
                PocketActivity pocketActivity = (PocketActivity) target;
                pocketActivity.stopAlarm();
                // Result code 1 is set before finish so that the calling screen receives it in its
                // activity result.
                pocketActivity.setResult(1);
                pocketActivity.finish();
                break;

            case 3:
                SoundListFragment soundListFragment = (SoundListFragment) target;
                // Returns to the previous fragment by popping the back stack of the fragment
                // manager this fragment belongs to.
                soundListFragment.getFragmentManager().popBackStack();
                break;

            default:
                SettingPhoneFragment fragment = (SettingPhoneFragment) target;
                Handler uiHandler = SettingPhoneFragment.uiHandler;
                AdsKt.logEvent(fragment.requireContext(), "set_flashlight");

                fragment.binding.flashlightIndicator.setVisibility(View.VISIBLE);
                fragment.binding.flashlightRecordIndicator.setVisibility(View.INVISIBLE);
                fragment.binding.flashlightPocketIndicator.setVisibility(View.INVISIBLE);
                fragment.binding.flashNoneIndicator.setVisibility(View.INVISIBLE);

                fragment.binding.flashlightLabel.setTextColor(Color.parseColor("#FF6331"));
                fragment.binding.flashlightRecordLabel.setTextColor(Color.parseColor("#263238"));
                fragment.binding.flashlightPocketLabel.setTextColor(Color.parseColor("#263238"));
                fragment.binding.flashNoneLabel.setTextColor(Color.parseColor("#263238"));

                // Removes the flash task that the record and pocket options post under
                // flashPreviewTask, so two flash patterns never run together.
                SettingPhoneFragment.uiHandler.removeCallbacks(fragment.flashPreviewTask);

                CameraManager cameraManager = (CameraManager) fragment.context.getSystemService(Context.CAMERA_SERVICE);
                fragment.cameraManager = cameraManager;
                // An empty camera id list makes cameraIds[0] throw, and setTorchMode can throw a
                // camera access error. Both land in the catch, leaving the torch off while the
                // option still shows as selected and is saved.
                try {
                    String[] cameraIds = fragment.cameraManager.getCameraIdList();
                    fragment.torchCameraId = cameraIds[0];
                    fragment.cameraManager.setTorchMode(fragment.torchCameraId, true);
                } catch (Exception ignored) {
                }

                // new Handler() binds to the looper of the calling thread, which for a click
                // callback is the main thread.
                new Handler().postDelayed(new DeferredAction(fragment, 1), 5000L);

                int modeFlag = fragment.modeIndex;
                // modeIndex 1 chooses setFlashLightSetting and any other value
                // setFlashLightSetting2. The value 0 marks this option, 1 the record option and 2
                // the pocket option.
                if (modeFlag == 1) {
                    AdsKt.setFlashLightSetting(fragment.requireContext(), 0);
                } else {
                    AdsKt.setFlashLightSetting2(fragment.requireContext(), 0);
                }
                break;
        }
    }
}
