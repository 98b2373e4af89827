/*
 * Dialog button handler that sends the user to the system app-details page for this package, built
 * from a package: URI of screen.getPackageName().
 */
package click;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.galvetro.clap.finder.lostphone.whistle.view.activity.PermissionActivityScreen;
import com.vapp.admoblibrary.ads.AppOpenManager;

/**
 * "GO TO SETTING" of the record-denied dialog: opens this app's details settings so the permission
 * can be granted there.
 */
public final class GoToSettingsListener implements DialogInterface.OnClickListener {
    public final PermissionActivityScreen screen;

    public GoToSettingsListener(PermissionActivityScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // No app-open ad on the way back from settings; onResume turns it back on.
        AppOpenManager.getInstance().disableAppResumeWithActivity(PermissionActivityScreen.class);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The details-settings action uses this package: URI to pick which app's page to show.
        intent.setData(Uri.parse("package:" + screen.getPackageName()));
        // Started from screen itself. dialog and which are not read, so any button wired to this
        // listener does the same thing.
        screen.startActivity(intent);
    }
}
