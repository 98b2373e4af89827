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
     * The object each callback casts to its own type. Which type is expected depends on the
     * interface method that is called, so a mismatched target fails with ClassCastException.
     */
    public final Object target;

    public ClapToggleHandler(Object obj) {
        this.target = obj;
    }

    /**
     * Click handler for the main toggle. Mode 1 drives the clap path (VocalService); any other
     * mode drives the pocket path. Both paths check microphone, overlay and notification
     * permission in that order and stop at the first one missing.
     */
    @Override
    public final void accept(Object obj) {
        FindPhoneFragment ths = (FindPhoneFragment) target;
        if (ths.mode == 1) {
            try {
                // Pending messages are cleared before the state changes. Any failure here is
                // ignored, so the toggle still goes on.
                ClapDetector.handler.removeMessages(0);
            } catch (Exception unused) {
            }
            // The tap is logged before any permission check, so it is counted even when a
            // permission screen opens instead.
            if (ths.isServiceRunning(VocalService.class)) {
                AdsKt.logEvent(ths.context, "tap_to_deactive_click");
            } else {
                AdsKt.logEvent(ths.context, "tap_to_active_click");
            }
            if (!(ResourceUtils.checkPermission(ths.context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)) {
                ths.startActivityForResult(new Intent(ths.requireActivity(), PermissionActivityScreen.class), 1);
            } else if (!Settings.canDrawOverlays(ths.context)) {
                ths.startActivityForResult(new Intent(ths.requireActivity(), PermissionActivityScreen.class), 1);
            } else if (!ths.hasNotificationPermission()) {
                ths.requestNotificationPermission();
            } else if (ths.isServiceRunning(VocalService.class)) {
                // The flag is cleared before the rate dialog opens, so the dialog shows at most
                // once until the flag is set again.
                if (AdsKt.adsEnabled) {
                    AdsKt.adsEnabled = false;
                    AdsKt.showRateDialog(ths.context);
                }
                Log.i("FindPhoneFragment", "CLick button");
                ths.preferenceStore.putString("StopService", "1");
                ths.binding.animActive.setVisibility(View.VISIBLE);
                ths.binding.imgOnOff.setVisibility(View.GONE);
                SoundPlayer.getInstance().stop();
                ths.turnOffTorch();
                Context mContext = ths.context;
                ServiceController.setVibrate(mContext, false);
                ClapDetector.running = false;
                ((Refreshable) ths.context).refresh();
                Log.d("STOP SERVICE", "STOP Service");
                ths.preferenceStore.putString("StopService", "1");
                try {
                    ths.context.stopService(new Intent(ths.context, VocalService.class));
                } catch (Exception unused3) {
                }
                ths.binding.animActive.setVisibility(View.VISIBLE);
                ths.binding.imgOnOff.setVisibility(View.GONE);
                Context mContext2 = ths.context;
                ServiceController.setVibrate(mContext2, false);
                ths.turnOffTorch();
                ClapDetector.recording = false;
                ClapDetector.clapDetected = false;
                ths.binding.tvStatus.setText(R.string.txt_tap_to_active);
                AdsKt.logEvent(ths.context, "btn_deactivate_clap_click");
            } else {
                // The flag, the stored state and the view all switch to active before the
                // microphone permission is checked again below.
                ClapDetector.recording = true;
                ths.preferenceStore.putString("StopService", "0");
                ths.binding.tvStatus.setText(R.string.txt_tap_to_deactive);
                AdsKt.logEvent(ths.context, "btn_active_clap_click");
                ths.binding.animActive.setVisibility(View.GONE);
                ths.binding.imgOnOff.setVisibility(View.VISIBLE);
                if (!(ResourceUtils.checkPermission(ths.context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)) {
                    ActivityCompat.requestPermissions(ths.requireActivity(), new String[]{Manifest.permission.RECORD_AUDIO}, 101);
                } else {
                    Context prefsContext = ths.context;
                    // The theme picker is shown only the first time the clap service is turned on.
                    if (prefsContext.getSharedPreferences(prefsContext.getPackageName(), Context.MODE_MULTI_PROCESS).getBoolean("KEY_OPEN_CHOOSE_THEME", true)) {
                        Context context = ths.context;
                        // The flag is written before the picker launches, so a second tap goes to
                        // the countdown even if the picker is closed early.
                        context.getSharedPreferences(context.getPackageName(), Context.MODE_MULTI_PROCESS).edit().putBoolean("KEY_OPEN_CHOOSE_THEME", false).apply();
                        Intent intent = new Intent(ths.context, ChooseThemeActivity.class);
                        ths.chooseThemeLauncher.launch(intent);
                    } else {
                        Intent intent2 = new Intent(ths.context, CountDownActivity.class);
                        ths.countdownLauncher.launch(intent2);
                    }
                }
            }
        } else if (!(ResourceUtils.checkPermission(ths.context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)) {
            ths.startActivityForResult(new Intent(ths.requireActivity(), PermissionActivityScreen.class), 1);
        } else if (!Settings.canDrawOverlays(ths.context)) {
            ths.startActivityForResult(new Intent(ths.requireActivity(), PermissionActivityScreen.class), 1);
        } else if (!ths.hasNotificationPermission()) {
            ths.requestNotificationPermission();
        } else if (ths.isServiceRunning(PocketRemovalService.class)) {
            if (AdsKt.adsEnabled) {
                AdsKt.adsEnabled = false;
                AdsKt.showRateDialog(ths.context);
            }
            AdsKt.logEvent(ths.context, "btn_deactivate_pocket_click");
            ths.context.stopService(new Intent(ths.context, PocketRemovalService.class));
            ths.turnOffTorch();
            ths.binding.imgOnOff.setImageResource(R.drawable.ic_pocket_normal);
            ths.binding.tvStatus.setText(R.string.txt_tap_to_active);
            Context mContext3 = ths.context;
            ServiceController.setVibrate(mContext3, false);
        } else {
            AdsKt.logEvent(ths.context, "btn_active_pocket_click");
            ths.binding.imgOnOff.setImageResource(R.drawable.ic_pocket_active);
            // Request code 112 marks this result. The isService extra is passed as false.
            ths.startActivityForResult(new Intent(ths.context, PocketActivity.class).putExtra("isService", false), 112);
        }
    }

    /**
     * Adds rows into the caller's map, keyed by the long in column 0. Each key gets one set of
     * entries built from columns 1 and 2. An empty cursor leaves the map unchanged, and the method
     * always returns null.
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
     * Runs when playback ends. It always turns off the torch, and on API 31 and above it also
     * switches vibration off through the service's static toggle.
     */
    @Override
    public final void onFinished() {
        PocketRemovalService service = (PocketRemovalService) target;
        service.stopTorch();
        if (Build.VERSION.SDK_INT >= 31) {
            App app_instance = App.getInstance();
            PocketRemovalService.toggleVibrationService(app_instance, false);
        }
    }

    /**
     * Both cache reads start at once. Their results are combined on the manager's executor only
     * after both have completed, whether each one succeeded or failed. The incoming value is
     * ignored.
     */
    @Override
    public final Task then(Object obj) {
        RemoteConfigClient ths = (RemoteConfigClient) target;
        Task<ConfigResult> primaryTask = ths.primaryCache.get();
        Task<ConfigResult> secondaryTask = ths.secondaryCache.get();
        Task continueWithTask = Tasks.whenAllComplete(primaryTask, secondaryTask).continueWithTask(ths.executor, new ConfigActivateCallbacks(ths, primaryTask, secondaryTask, 2));
        return continueWithTask;
    }
}
