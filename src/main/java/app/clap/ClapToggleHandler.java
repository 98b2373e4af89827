/*
 * Four callback interfaces share one object, and each method casts target to a different type:
 * accept to a FindPhoneFragment, apply to a Map, onFinished to a PocketRemovalService and then to
 * a RemoteConfigClient. An instance is therefore built for the one method whose cast its target
 * satisfies. accept reads the fragment's mode, permissions and service state, then writes back to
 * its views, preferences and the static flags on ClapDetector and AdsKt. The other three methods
 * are short hand-offs into their target's fields.
 */
package app.clap;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import com.applovin.exoplayer2.a.ConfigActivateCallbacks;
import com.galvetro.clap.finder.lostphone.whistle.App;
import com.galvetro.clap.finder.lostphone.whistle.R;
import com.galvetro.clap.finder.lostphone.whistle.services.PocketRemovalService;
import com.galvetro.clap.finder.lostphone.whistle.services.VocalService;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.ChooseThemeActivity;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.CountDownActivity;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.PermissionActivityScreen;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.PocketActivity;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import io.reactivex.functions.Consumer;

import androidx.core.app.ActivityCompat;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.ads.AdsKt;
import app.miretra.ClapDetector;
import app.miretra.SoundPlayer;
import configstore.ConfigResult;
import history.HistoryRepository;
import viewmodel.ServiceController;
import app.findphone.screen.FindPhoneFragment;
import app.findphone.screen.Refreshable;
import remoteconfig.RemoteConfigClient;
import compat.ResourceUtils;

// Shared callback: toggles the clap or pocket service, groups cursor rows by id,
// reacts to the end of playback and combines two config loads.
public final class ClapToggleHandler implements SoundPlayer.Callback, Consumer, HistoryRepository.HistoryListener, SuccessContinuation {
    /**
     * Set once at construction; its type is checked only when a method casts it.
     */
    public final Object target;

    public ClapToggleHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        FindPhoneFragment fragment = (FindPhoneFragment) target;
        // mode 1 takes the clap path; any other value falls to the pocket path further down, which
        // runs the same permission checks in the same order.
        if (fragment.mode == 1) {
            try {
                // Pending messages with what 0 are removed from the detector's handler first; any
                // exception here is ignored so the toggle still goes on.
                ClapDetector.handler.removeMessages(0);
            } catch (Exception unused) {
            }
            // The click is logged before any permission check, so a tap that ends on a permission
            // screen is still counted.
            if (fragment.isServiceRunning(VocalService.class)) {
                AdsKt.logEvent(fragment.context, "tap_to_deactive_click");
            } else {
                AdsKt.logEvent(fragment.context, "tap_to_active_click");
            }
            // The first failing check ends the tap: missing microphone access, then a missing
            // overlay permission, each open PermissionActivityScreen with request code 1, and a
            // missing notification permission is requested in place. For example, with the
            // microphone granted but no overlay right, the permission screen opens and the service
            // is neither started nor stopped.
            if (!(ResourceUtils.checkPermission(fragment.context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)) {
                fragment.startActivityForResult(new Intent(fragment.requireActivity(), PermissionActivityScreen.class), 1);
            } else if (!Settings.canDrawOverlays(fragment.context)) {
                fragment.startActivityForResult(new Intent(fragment.requireActivity(), PermissionActivityScreen.class), 1);
            } else if (!fragment.hasNotificationPermission()) {
                fragment.requestNotificationPermission();
            } else if (fragment.isServiceRunning(VocalService.class)) {
                // adsEnabled is cleared before the rate dialog is shown, so later stops skip the
                // dialog until other code sets the flag back to true.
                if (AdsKt.adsEnabled) {
                    AdsKt.adsEnabled = false;
                    AdsKt.showRateDialog(fragment.context);
                }
                Log.i("FindPhoneFragment", "CLick button");
                // StopService holds the string "1" after a stop and "0" after a start.
                fragment.preferenceStore.putString("StopService", "1");
                fragment.binding.animActive.setVisibility(View.VISIBLE);
                fragment.binding.imgOnOff.setVisibility(View.GONE);
                SoundPlayer.getInstance().stop();
                fragment.turnOffTorch();
                ServiceController.setVibrate(fragment.context, false);
                ClapDetector.running = false;
                ((Refreshable) fragment.context).refresh();
                Log.d("STOP SERVICE", "STOP Service");
                fragment.preferenceStore.putString("StopService", "1");
                try {
                    // A failure to stop the service is ignored, so the views, vibration, torch and
                    // detector flags below are still reset.
                    fragment.context.stopService(new Intent(fragment.context, VocalService.class));
                } catch (Exception unused3) {
                }
                fragment.binding.animActive.setVisibility(View.VISIBLE);
                fragment.binding.imgOnOff.setVisibility(View.GONE);
                ServiceController.setVibrate(fragment.context, false);
                fragment.turnOffTorch();
                ClapDetector.recording = false;
                ClapDetector.clapDetected = false;
                fragment.binding.tvStatus.setText(R.string.txt_tap_to_active);
                AdsKt.logEvent(fragment.context, "btn_deactivate_clap_click");
            } else {
                // The active state is written before the microphone check below, so it is already
                // in place if the request with code 101 is made.
                ClapDetector.recording = true;
                fragment.preferenceStore.putString("StopService", "0");
                fragment.binding.tvStatus.setText(R.string.txt_tap_to_deactive);
                AdsKt.logEvent(fragment.context, "btn_active_clap_click");
                fragment.binding.animActive.setVisibility(View.GONE);
                fragment.binding.imgOnOff.setVisibility(View.VISIBLE);
                if (!(ResourceUtils.checkPermission(fragment.context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)) {
                    ActivityCompat.requestPermissions(fragment.requireActivity(), new String[]{Manifest.permission.RECORD_AUDIO}, 101);
                } else {
                    Context prefsContext = fragment.context;
                    // The theme picker is shown only the first time the clap service is turned on.
                    if (prefsContext.getSharedPreferences(prefsContext.getPackageName(), Context.MODE_MULTI_PROCESS).getBoolean("KEY_OPEN_CHOOSE_THEME", true)) {
                        Context context = fragment.context;
                        // Written before the launch, so one tap uses up the first-run flag
                        // whatever happens in the picker; a missing key counts as true.
                        context.getSharedPreferences(context.getPackageName(), Context.MODE_MULTI_PROCESS).edit().putBoolean("KEY_OPEN_CHOOSE_THEME", false).apply();
                        fragment.chooseThemeLauncher.launch(new Intent(fragment.context, ChooseThemeActivity.class));
                    } else {
                        // Every later activation goes through the countdown screen.
                        fragment.countdownLauncher.launch(new Intent(fragment.context, CountDownActivity.class));
                    }
                }
            }
        } else if (!(ResourceUtils.checkPermission(fragment.context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)) {
            fragment.startActivityForResult(new Intent(fragment.requireActivity(), PermissionActivityScreen.class), 1);
        } else if (!Settings.canDrawOverlays(fragment.context)) {
            fragment.startActivityForResult(new Intent(fragment.requireActivity(), PermissionActivityScreen.class), 1);
        } else if (!fragment.hasNotificationPermission()) {
            fragment.requestNotificationPermission();
        } else if (fragment.isServiceRunning(PocketRemovalService.class)) {
            if (AdsKt.adsEnabled) {
                AdsKt.adsEnabled = false;
                AdsKt.showRateDialog(fragment.context);
            }
            AdsKt.logEvent(fragment.context, "btn_deactivate_pocket_click");
            fragment.context.stopService(new Intent(fragment.context, PocketRemovalService.class));
            fragment.turnOffTorch();
            fragment.binding.imgOnOff.setImageResource(R.drawable.ic_pocket_normal);
            fragment.binding.tvStatus.setText(R.string.txt_tap_to_active);
            ServiceController.setVibrate(fragment.context, false);
        } else {
            AdsKt.logEvent(fragment.context, "btn_active_pocket_click");
            fragment.binding.imgOnOff.setImageResource(R.drawable.ic_pocket_active);
            // The active icon is set before PocketActivity returns its result for request code
            // 112; this path does not start the service itself.
            fragment.startActivityForResult(new Intent(fragment.context, PocketActivity.class).putExtra("isService", false), 112);
        }
    }

    /**
     * Drains the cursor from its current position, grouping rows by the long in column 0 and
     * adding a Metadata built from the strings in columns 1 and 2 to that id's set. For example,
     * rows (5, a, b), (5, c, d), (7, e, f) leave 5 mapped to two entries and 7 to one. Existing
     * sets are extended, not replaced; the result is delivered only through the map, the return
     * value is always null, and the cursor is left open for its owner.
     */
    @Override
    public final Object apply(Object obj) {
        Map map = (Map) target;
        Cursor cursor = (Cursor) obj;
        while (cursor.moveToNext()) {
            long key = cursor.getLong(0);
            Set set = (Set) map.get(Long.valueOf(key));
            if (set == null) {
                set = new HashSet();
                map.put(Long.valueOf(key), set);
            }
            set.add(new HistoryRepository.Metadata(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }

    /**
     * Runs when playback ends: the torch is switched off, and on API level 31 and above the
     * vibration service is also turned off through the application instance; below 31 vibration is
     * not touched here.
     */
    @Override
    public final void onFinished() {
        PocketRemovalService service = (PocketRemovalService) target;
        service.stopTorch();
        if (Build.VERSION.SDK_INT >= 31) {
            PocketRemovalService.toggleVibrationService(App.getInstance(), false);
        }
    }

    /**
     * The argument is ignored. Both cache reads start at once, and whenAllComplete finishes when
     * both are done, whether each succeeded or failed, so the continuation runs on the client's
     * executor with both task handles even if one read failed.
     */
    @Override
    public final Task then(Object obj) {
        RemoteConfigClient client = (RemoteConfigClient) target;
        Task<ConfigResult> primaryTask = client.primaryCache.get();
        Task<ConfigResult> secondaryTask = client.secondaryCache.get();
        return Tasks.whenAllComplete(primaryTask, secondaryTask).continueWithTask(client.executor, new ConfigActivateCallbacks(client, primaryTask, secondaryTask, 2));
    }
}
