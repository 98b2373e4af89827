/*
 * Runnable that performs one of four unrelated actions on a single target object, chosen by kind
 * when run. Kind 0 hides a view, and kind 1 refreshes a permission screen's overlay controls. Kind
 * 2 stops a settings fragment's torch preview. Any other kind decides whether FirebaseMessaging
 * should start syncing. The constructor only stores both values, so a mismatched target fails
 * later, inside run.
 */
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
     * Selects the action in run; target must have the type that action casts to, or run throws
     * ClassCastException.
     */
    public final int kind;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final Object target;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                View it = (View) target;
                // Fails with a NullPointerException naming $dontTouchView if target is null. GONE
                // also gives up the view's layout space, unlike INVISIBLE.
                Intrinsics.checkNotNull(it, "$dontTouchView");
                it.setVisibility(View.GONE);
                break;
            }

            case 1: {
                PermissionActivityScreen screen = (PermissionActivityScreen) target;
                // Called only for its side effect: it throws NullPointerException when target is
                // null, so a null screen fails here rather than deeper in.
                screen.getClass()
                ;
                // Both checks must pass. If either is false, nothing in this block runs and the
                // switch keeps its current state.
                if (HomeActivityScreen.hasOverlayPermission(screen) && Settings.canDrawOverlays(screen)) {
                    // Continue is revealed only once every permission is granted. It is never
                    // hidden here.
                    if (screen.hasAllPermissions()) {
                        screen.binding.btnContinue.setVisibility(View.VISIBLE);
                    }

                    SettingsCompactBinding binding = screen.binding;
                    binding.swPermissionOverlay.setChecked(true);
                    AdsKt.logEvent(screen, "allowed_overlay_permission");
                    screen.binding.swPermissionOverlay.setEnabled(true);
                    Log.d("CheckPermission===", "Enable Overlay");
                }
                break;
            }

            case 2: {
                SettingPhoneFragment fragment = (SettingPhoneFragment) target;
                // The flag is cleared before the torch call, so it is already false even if
                // setTorchMode throws.
                fragment.enabled = false;
                // setTorchMode can throw, for example CameraAccessException. Catching it lets the
                // callback removal below still run.
                try {
                    fragment.cameraManager.setTorchMode(fragment.torchCameraId, false);
                } catch (Exception e) {
                }

                // Drops any pending posts of flashPreviewTask from the static uiHandler.
                SettingPhoneFragment.uiHandler.removeCallbacks(fragment.flashPreviewTask);
                break;
            }
            default: {
                FirebaseMessaging messaging = (FirebaseMessaging) target;
                FirebaseMessaging.AutoInit state = messaging.autoInit;
                boolean shouldRun;
                // The fields are read under the state's lock; a non-null autoInitEnabled decides, and
                // only a null one falls back to the app's default.
                synchronized (state) {
                    // Runs before the flag is read, under the same lock.
                    state.initialize();
                    Boolean flag = state.autoInitEnabled;
                    if (flag != null) {
                        shouldRun = flag;
                    } else {
                        shouldRun = state.messaging.firebaseApp.isDataCollectionDefaultEnabled();
                    }
                }

                // The sync call is made after the lock is released, so only the decision is
                // guarded.
                if (shouldRun) {
                    messaging.startSyncIfNecessary();
                }
            }
        }
    }
}
