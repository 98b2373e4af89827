/*
 * Opens GuideActivityScreen from the stored home activity when run, with no extras or flags.
 */
package app.click;

import android.content.Intent;

import com.galvetro.clap.finder.lostphone.whistle.view.activity.GuideActivityScreen;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.HomeActivityScreen;

/**
 * Shows the overlay guide over the system settings screen that the home screen has just opened
 * for the draw-over-apps permission.
 */
public final class OverlayPermissionRunnable implements Runnable {
    /**
     * Held strongly, so an instance that is posted but has not yet run keeps the home activity
     * reachable until it runs or is removed.
     */
    public final HomeActivityScreen activity;

    public OverlayPermissionRunnable(HomeActivityScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startActivity(new Intent(activity, GuideActivityScreen.class));
    }
}
