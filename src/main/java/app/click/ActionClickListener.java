package app.click;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galvetro.clap.finder.lostphone.whistle.view.activity.ChooseThemeActivity;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.HowToUse2Activity;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.PermissionActivityScreen;

import app.findphone.screen.FindPhoneFragment;

/**
 * One listener shared by several screens. The action value picks the branch and the expected
 * target type; any action above 2 treats the target as a FindPhoneFragment.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ActionClickListener(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                ChooseThemeActivity activity = (ChooseThemeActivity) this.target;
                activity.finish();
                return;
            }
            case 1: {
                HowToUse2Activity activity = (HowToUse2Activity) this.target;
                activity.finish();
                return;
            }
            case 2: {
                PermissionActivityScreen screen = (PermissionActivityScreen) this.target;
                screen.getClass();
                // When the permission is not granted (nonzero), this asks for RECORD_AUDIO with request
                // code 101. The result comes back to the screen's permission callback under that
                // code.
                if (ContextCompat.checkSelfPermission(screen, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(screen, new String[]{Manifest.permission.RECORD_AUDIO}, 101);
                    return;
                }
                return;
            }
            default: {
                FindPhoneFragment fragment = (FindPhoneFragment) this.target;
                // Flips the flash checkbox and stores "1" when it becomes checked and "0" when it
                // is cleared, under flashbox in clap mode and flashbox2 in pocket mode. This keeps
                // the stored flag in step with the box.
                String key = fragment.mode == 1 ? "flashbox" : "flashbox2";
                if (fragment.binding.flashbox.isChecked()) {
                    fragment.binding.flashbox.setChecked(false);
                    fragment.preferenceStore.putString(key, "0");
                    return;
                }
                fragment.preferenceStore.putString(key, "1");
                fragment.binding.flashbox.setChecked(true);
                return;
            }
        }
    }
}
