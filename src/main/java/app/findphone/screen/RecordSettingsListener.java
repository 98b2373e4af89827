/*
 * Handles the positive button of the record-permission dialog by opening this app's details
 * settings. It starts the page for result with request code 1, the same code onActivityResult uses
 * to refresh ads.
 */
package app.findphone.screen;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.galvetro.clap.finder.lostphone.whistle.view.activity.HomeActivityScreen;
import com.vapp.admoblibrary.ads.AppOpenManager;

public final class RecordSettingsListener implements DialogInterface.OnClickListener {
    public final FindPhoneFragment fragment;
    public RecordSettingsListener(FindPhoneFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppOpenManager.getInstance().disableAppResumeWithActivity(HomeActivityScreen.class);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The page is built for the package of the fragment's context, so it shows this app's
        // permissions.
        intent.setData(Uri.parse("package:" + fragment.context.getPackageName()));
        fragment.startActivityForResult(intent, 1);
    }
}
