/*
 * Handles four unrelated buttons chosen by the action code given at construction. Code 0 hides the
 * overlay on the theme screen, 1 closes the how-to screen, 2 asks the permission screen for
 * overlay permission, and any other code toggles the vibrate checkbox on the find-phone fragment.
 * The target is cast to the type for its code, so pairing a code with the wrong object throws
 * ClassCastException on click.
 */
package app.click;

import android.view.View;

import com.galvetro.clap.finder.lostphone.whistle.view.activity.ChooseThemeActivity;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.HowToUseActivity;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.PermissionActivityScreen;

import app.findphone.screen.FindPhoneFragment;

public final class ToggleClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ToggleClickListener(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                ChooseThemeActivity activity = (ChooseThemeActivity) this.target;
                // GONE takes the overlay out of the layout, so it no longer covers the views
                // beneath it.
                activity.binding.overlayView.setVisibility(View.GONE);
                return;
            }
            case 1: {
                HowToUseActivity activity = (HowToUseActivity) this.target;
                activity.finish();
                return;
            }
            case 2: {
                PermissionActivityScreen screen = (PermissionActivityScreen) this.target;
                // The permission request itself is left to the screen's requestOverlayPermission.
                screen.requestOverlayPermission();
                return;
            }
            default: {
                FindPhoneFragment fragment = (FindPhoneFragment) this.target;
                // Flips the vibrate checkbox and the stored "vibratebox" flag ("vibratebox2" in
                // pocket mode) together, using "1" for checked and "0" for cleared.
                String key = fragment.mode == 1 ? "vibratebox" : "vibratebox2";
                if (fragment.binding.vibratebox.isChecked()) {
                    fragment.binding.vibratebox.setChecked(false);
                    fragment.preferenceStore.putString(key, "0");
                    return;
                }
                fragment.preferenceStore.putString(key, "1");
                fragment.binding.vibratebox.setChecked(true);
                return;
            }
        }
    }
}
