package app.ads;

import android.provider.Settings;
import android.util.Log;
import android.view.View;

import app.binding.SettingsCompactBinding;
import app.findphone.screen.SettingPhoneFragment;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.HomeActivityScreen;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.PermissionActivityScreen;
import com.google.firebase.messaging.FirebaseMessaging;
import kotlin.jvm.internal.Intrinsics;

//Class name: DispatchRunnable.java
public final class DispatchRunnable implements Runnable {

    /**
     * Selects the action in run; view must have the type that action casts to, or run throws
     * ClassCastException.
     */
    public final int kind;

    public DispatchRunnable(Object view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    public final Object view;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                View it = (View) view;
                Intrinsics.checkNotNull(it, "$dontTouchView");
                it.setVisibility(View.GONE);
                break;
            }

            case 1: {
                PermissionActivityScreen this$0 = (PermissionActivityScreen) view;
                this$0.getClass()
                ;
                // Both overlay checks must pass before the switch changes; the action button
                // appears only when every permission is granted.
                if (HomeActivityScreen.hasOverlayPermission(this$0) && Settings.canDrawOverlays(this$0)) {
                    if (this$0.hasAllPermissions()) {
                        this$0.binding.btnContinue.setVisibility(View.VISIBLE);
                    }

                    SettingsCompactBinding view = this$0.binding;
                    view.swPermissionOverlay.setChecked(true);
                    AdsKt.logEvent(this$0, "allowed_overlay_permission");
                    this$0.binding.swPermissionOverlay.setEnabled(true);
                    Log.d("CheckPermission===", "Enable Overlay");
                }
                break;
            }

            case 2: {
                SettingPhoneFragment this$0 = (SettingPhoneFragment) view;
                // Cleared before the torch call, so the flag is reset even if turning the torch
                // off fails.
                this$0.enabled = false;
                // Torch errors are swallowed so the pending vibration callback is still removed.
                try {
                    this$0.cameraManager.setTorchMode(this$0.torchCameraId, false);
                } catch (Exception e) {
                }

                SettingPhoneFragment.uiHandler.removeCallbacks(this$0.flashPreviewTask);
                break;
            }
            default: {
                FirebaseMessaging this$0 = (FirebaseMessaging) view;
                FirebaseMessaging.AutoInit state = this$0.g;
                boolean shouldRun;
                // The fields are read under the state's lock; a non-null c decides, and only a
                // null c falls back to the other call.
                synchronized (state) {
                    state.a();
                    Boolean flag = state.c;
                    if (flag != null) {
                        shouldRun = flag;
                    } else {
                        shouldRun = state.this$0.a.f();
                    }
                }

                // Called after the lock is released.
                if (shouldRun) {
                    this$0.d();
                }
            }
        }
    }
}
