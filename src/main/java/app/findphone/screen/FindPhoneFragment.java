/*
 * Implements the screen that switches clap detection (mode 1) or pocket detection (any other mode)
 * on and off and picks the alert sound. initData reads the mode and that mode's flash, vibrate and
 * sound settings from PrefsWrapper, wires the switches and buttons, and fills a three-column sound
 * grid from an asset folder. onResume then redraws the on/off state from the running services,
 * applies the stored music volume and keeps the screen on; it uses preferenceStore, which only
 * initData assigns. Permission and activity results come back through onRequestPermissionsResult
 * and onActivityResult, whose dialogs send the user to system settings through the two listener
 * classes.
 */
package app.findphone.screen;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.exoplayer2.m.ConsentAndSoundCallbacks;
import com.galvetro.clap.finder.lostphone.whistle.R;
import com.galvetro.clap.finder.lostphone.whistle.services.PocketRemovalService;
import com.galvetro.clap.finder.lostphone.whistle.services.VocalService;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.HomeActivityScreen;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.PlaySoundActivity;
import com.jakewharton.rxbinding3.view.RxView;
import com.vapp.admoblibrary.ads.AppOpenManager;

import app.ads.AdsKt;
import app.binding.FindPhoneBinding;
import app.clap.ClapToggleHandler;
import app.miretra.ClapDetector;
import app.miretra.MultiCallback;
import app.miretra.MultiHandler;
import app.miretra.PrefsWrapper;
import app.miretra.SavingPrefs;
import app.miretra.SoundPlayer;
import app.click.ActionClickListener;
import app.click.MenuClickListener;
import app.click.NavigationClickListener;
import app.click.ToggleClickListener;
import viewmodel.ServiceController;
import app.model.SoundItem;
import app.ui.SoundAdapter;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class FindPhoneFragment extends BindingFragment<FindPhoneBinding, ServiceController> {

    /**
     * Filled in initData from the camera service. Both stay null if that lookup throws, and
     * turnOffTorch then does nothing when the manager is null.
     */
    public CameraManager cameraManager = null;
    public String cameraId = null;
    /**
     * Holds the per-mode vibrate flag as a string; only "1" turns the switch on.
     */
    public String vibrateSetting;
    /**
     * The host context cast in initData, so a host that does not implement ActionCallback fails
     * there with a ClassCastException.
     */
    public ActionCallback actionCallback;
    /**
     * Parsed from "main_mode": 1 selects the clap keys, the "sound" assets and VocalService; every
     * other value selects the "2" keys, "sound_pocket" and PocketRemovalService.
     */
    public int mode;
    public PrefsWrapper preferenceStore;
    /**
     * Static, so one value is shared by every instance; initData resets it to false each time it
     * runs.
     */
    public static Boolean soundPlaying = false;
    public Intent playIntent;
    public String flashSetting;
    /**
     * Does all of the screen's setup. The whole body is skipped unless the fragment's context
     * field, getActivity() and getContext() are all non-null.
     */
    @SuppressLint("CheckResult")
    @Override
    public final void initData() {
        if (context != null && getActivity() != null && getContext() != null) {
            try {
                // Looper.prepare throws if this thread already has a Looper, as the main thread
                // always does, so the exception is caught and ignored.
                Looper.prepare();
            } catch (Exception e) {
            }
            soundPlaying = false;
            playIntent = new Intent(getActivity(), PlaySoundActivity.class);
            Context prefsContext = requireActivity();
            // Reads KEY_POSITION with a default of 4. This value is only compared against -1
            // further down; any other value is replaced by the per-mode key.
            soundPosition = prefsContext.getSharedPreferences(prefsContext.getPackageName(), Context.MODE_MULTI_PROCESS)
                    .getInt("KEY_POSITION", 4);
            // Throws ClassCastException if the host does not implement ActionCallback.
            actionCallback = (ActionCallback) context;
            try {
                cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
                // Takes the first id in the camera list. An empty list throws, which the catch
                // swallows, leaving cameraId null while cameraManager stays set.
                cameraId = cameraManager.getCameraIdList()[0];
            } catch (Exception extra) {
                // Ignore
            }
            // A true payload means detection must stop on entry. Playback stops, what-0 messages
            // are dropped from ClapDetector.handler, the torch goes off and the state is set
            // inactive. A payload that is not a Boolean throws on the cast.
            if (payload != null) {
                if ((boolean) payload == true) {
                    // Shows the activation animation and hides the on icon, which is the same look
                    // updateVocalState uses for the inactive state.
                    binding.animActive.setVisibility(View.VISIBLE);
                    binding.imgOnOff.setVisibility(View.GONE);
                    try {
                        SoundPlayer.getInstance().stop();
                        ClapDetector.handler.removeMessages(0);
                    } catch (Exception e) {
                    }
                    turnOffTorch();
                    ServiceController.setVibrate(context, false);
                    ClapDetector.recording = false;
                    binding.tvStatus.setText(R.string.txt_tap_to_active);
                }
            }

            preferenceStore = new PrefsWrapper(context);
            // Integer.parseInt throws on a missing or non-numeric "main_mode" value, and nothing
            // here catches it.
            mode = Integer.parseInt(preferenceStore.getString("main_mode"));
            // On releases before Android 13, hasNotificationPermission always returns true, so the
            // request is made only on API 33 and later.
            if (!hasNotificationPermission()) {
                requestNotificationPermission();
            }
            Log.i("FindPhoneFragment", "initView");
            flashSetting = preferenceStore.getString(mode == 1 ? "flashbox" : "flashbox2");
            vibrateSetting = preferenceStore.getString(mode == 1 ? "vibratebox" : "vibratebox2");
            String soundSetting = preferenceStore.getString(mode == 1 ? "soundbox" : "soundbox2");

            // Clap mode shows flashbox and vibratebox, pocket mode the "2" keys. Only "1" counts
            // as checked.
            binding.flashbox.setChecked(flashSetting.equals("1"));
            binding.vibratebox.setChecked(vibrateSetting.equals("1"));



            binding.flashbox.setChecked(flashSetting.equals("1"));
            binding.vibratebox.setChecked(vibrateSetting.equals("1"));

            // Any stored IMG_LANG value, whatever its content, triggers the host callback.
            if (SavingPrefs.getInstance().getPref("IMG_LANG") != null) {
                actionCallback.onLanguageImageChanged();
            }

            // throttleFirst passes the first click and drops every click in the next 5000 ms. For
            // taps at 0 s, 2 s and 6 s, ClapToggleHandler receives the taps at 0 s and 6 s.
            RxView.clicks(binding.btnActive)
                    .throttleFirst(5000L, TimeUnit.MILLISECONDS)
                    .subscribe(new ClapToggleHandler(this));
            binding.ivHtu.setSelected(true);

            binding.btnHowTo.setOnClickListener(new MenuClickListener(this, 3));
            binding.lnFlash.setOnClickListener(new ActionClickListener(this, 3));
            binding.lnVibrate.setOnClickListener(new ToggleClickListener(this, 3));
            binding.btnChangeSound.setOnClickListener(new NavigationClickListener(this, 2));

            // The list is cleared before it is refilled, so running initData again does not append
            // a second copy of each sound.
            soundItems.clear();
            if (mode == 1 ) {
                ArrayList<String> listSound = new ArrayList<>();
                try {
                    // Each asset name gets the "sound/" prefix. If listing fails, or
                    // addDefaultSounds runs past the list, the exception is swallowed and
                    // soundItems keeps only the items added before the failure.
                    for (String s : this.context.getAssets().list("sound")) {
                        Log.i("Sound123", s + " sound/"+s);
                        listSound.add("sound/"+s);
                    }
                    addDefaultSounds(listSound);
                } catch (Exception e) {
                }

                // Only the clap branch calls updateVocalState; the pocket branch calls
                // updatePocketState below.
                updateVocalState();
            } else {
                ArrayList<String> listSound = new ArrayList<>();
                try {
                    // The pocket grid takes its names from "sound_pocket" and needs at least nine
                    // entries, indexes 0 through 8.
                    for (String s : this.context.getAssets().list("sound_pocket")) {
                        Log.i("Sound123", s + " sound_pocket/"+s);
                        listSound.add("sound_pocket/"+s);
                    }
                    addPocketSounds(listSound);
                } catch (Exception e) {
                }
                // Sets the normal pocket icon first, then updatePocketState swaps in the active
                // icon if the service is running.
                binding.imgOnOff.setImageResource(R.drawable.ic_pocket_normal);
                binding.imgOnOff.setVisibility(View.VISIBLE);
                binding.animActive.setVisibility(View.GONE);
                updatePocketState();
            }
            // Stored KEY_POSITION of -1 gives 0. For any other value (4 by default), mode 1 reads
            // KEY_POSITION2 and any other mode reads KEY_POSITION3, each defaulting to 0.
            if (soundPosition == -1) {
                soundPosition = 0;
            } else {
                if (mode == 1) {
                    Context positionContext = requireContext();
                    soundPosition = positionContext.getSharedPreferences(positionContext.getPackageName(), Context.MODE_MULTI_PROCESS)
                            .getInt("KEY_POSITION2", 0);
                } else {
                    Context positionContext = requireContext();
                    soundPosition = positionContext.getSharedPreferences(positionContext.getPackageName(), Context.MODE_MULTI_PROCESS)
                            .getInt("KEY_POSITION3", 0);
                }
            }
            // The ConsentAndSoundCallbacks carries this fragment, which the adapter's row clicks act on.
            soundAdapter = new SoundAdapter(this.context, new ConsentAndSoundCallbacks(this), requireActivity());
            // selectedPosition is static, so the selection is shared by every SoundAdapter
            // instance. It indexes soundItems in grid order, not in asset order.
            SoundAdapter.selectedPosition = soundPosition;
            soundAdapter.notifyDataSetChanged();
            // soundItems is refilled above, so a second initData on the same instance (back from
            // the sound list) shows each sound once.
            soundAdapter.items.clear();
            soundAdapter.items.addAll(soundItems);
            soundAdapter.notifyDataSetChanged();
            // Lays the grid out in three vertical columns, so 10 clap sounds fill four rows, the
            // last of them holding one item.
            binding.rvAnimal.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            binding.rvAnimal.setAdapter(soundAdapter);
        }
    }

    /**
     * Uses request code 102, which onRequestPermissionsResult handles by showing a settings dialog
     * if permission is still denied.
     */
    public final void requestNotificationPermission() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[] {Manifest.permission.POST_NOTIFICATIONS}, 102);
        }
    }

    /**
     * Returns true below API 33 (TIRAMISU), because POST_NOTIFICATIONS is a runtime permission
     * only from that release on.
     */
    public final boolean hasNotificationPermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * If VocalService is running, shows the deactivate text with the static icon; otherwise shows
     * the activate text with the animation.
     */
    public final void updateVocalState(){
        if (isServiceRunning(VocalService.class)) {
            binding.tvStatus.setText(R.string.txt_tap_to_deactive);
            binding.imgOnOff.setVisibility(View.VISIBLE);
            binding.animActive.setVisibility(View.GONE);
        } else {
            binding.tvStatus.setText(R.string.txt_tap_to_active);
            binding.animActive.setVisibility(View.VISIBLE);
            binding.imgOnOff.setVisibility(View.GONE);
        }
    }

    /**
     * The animation is always hidden in pocket mode. Only the icon drawable and the status text
     * change with whether PocketRemovalService is running.
     */
    public final void updatePocketState(){
        binding.animActive.setVisibility(View.GONE);
        if (isServiceRunning(PocketRemovalService.class)) {
            binding.tvStatus.setText(R.string.txt_tap_to_deactive);
            binding.imgOnOff.setVisibility(View.VISIBLE);
            binding.imgOnOff.setImageResource(R.drawable.ic_pocket_active);
        } else {
            binding.imgOnOff.setVisibility(View.VISIBLE);
            binding.tvStatus.setText(R.string.txt_tap_to_active);
            binding.imgOnOff.setImageResource(R.drawable.ic_pocket_normal);
        }
    }

    /**
     * Any exception from setTorchMode, including one caused by a null cameraId, is printed and
     * dropped.
     */
    public final void turnOffTorch() {
        try {
            if (cameraManager != null) {
                cameraManager.setTorchMode(cameraId, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registered in a field initializer, so the launcher exists at construction time, as
     * registerForActivityResult requires (it must be called before the fragment is started).
     */
    public final ActivityResultLauncher<Intent> countdownLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new MultiHandler(this));

    /**
     * Also registered at construction, with the same timing as countdownLauncher.
     */
    public final ActivityResultLauncher<Intent> chooseThemeLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new MultiCallback(this, 2));

    /**
     * Needs at least 10 asset entries. Grid order is index 0, then 2 through 9, then 1 last, so
     * grid position 9 holds the asset at index 1.
     */
    public final void addDefaultSounds(ArrayList<String> listSound) {
        soundItems.add(new SoundItem(listSound.get(0), R.drawable.ic_cat, R.string.cat_des,R.drawable.ic_cat, R.raw.cat_meowing));
        soundItems.add(new SoundItem(listSound.get(2), R.drawable.ic_dog, R.string.dog_des,R.drawable.ic_dog, R.raw.dog));
        soundItems.add(new SoundItem(listSound.get(3), R.drawable.ic_hey, R.string.girl_des,R.drawable.ic_hey, R.raw.hey_stay_here));
        soundItems.add(new SoundItem(listSound.get(4), R.drawable.ic_whistle, R.string.whistle_des,R.drawable.ic_whistle, R.raw.whistle));
        soundItems.add(new SoundItem(listSound.get(5), R.drawable.ic_hello, R.string.hello_des,R.drawable.ic_hello, R.raw.hello));
        soundItems.add(new SoundItem(listSound.get(6), R.drawable.ic_car, R.string.car_des,R.drawable.ic_car, R.raw.car_honk));
        soundItems.add(new SoundItem(listSound.get(7), R.drawable.ic_door_bell, R.string.door_des,R.drawable.ic_door_bell, R.raw.door_bell));
        soundItems.add(new SoundItem(listSound.get(8), R.drawable.party_horn, R.string.party_des,R.drawable.party_horn, R.raw.party_horn));
        soundItems.add(new SoundItem(listSound.get(9), R.drawable.police_whistle, R.string.police_des,R.drawable.police_whistle, R.raw.police_whistle));
        soundItems.add(new SoundItem(listSound.get(1), R.drawable.ic_cavalry, R.string.cavalry_des,R.drawable.ic_cavalry, R.raw.cavalry));
    }

    /**
     * Needs at least 9 asset entries. Grid order is 0, 2, 3, 4, 5, 6, 1, 8, 7, so grid position 6
     * holds asset index 1 and position 8 holds asset index 7.
     */
    public final void addPocketSounds(ArrayList<String> listSound) {
        soundItems.add(new SoundItem(listSound.get(0), R.drawable.ambulance_siren, R.string.ambulence_sire,R.drawable.ambulance_siren, R.raw.cat_meowing));
        soundItems.add(new SoundItem(listSound.get(2), R.drawable.emergency_alert, R.string.emergency_alert,R.drawable.emergency_alert, R.raw.dog));
        soundItems.add(new SoundItem(listSound.get(3), R.drawable.fire_siren, R.string.fire,R.drawable.fire_siren, R.raw.hey_stay_here));
        soundItems.add(new SoundItem(listSound.get(4), R.drawable.police_siren, R.string.police_sire,R.drawable.police_siren, R.raw.whistle));
        soundItems.add(new SoundItem(listSound.get(5), R.drawable.police_whopper, R.string.police_whopper,R.drawable.police_whopper, R.raw.hello));
        soundItems.add(new SoundItem(listSound.get(6), R.drawable.school_bell, R.string.school_bell,R.drawable.school_bell, R.raw.car_honk));
        soundItems.add(new SoundItem(listSound.get(1), R.drawable.train_crossing_bell, R.string.train_crossing_bell,R.drawable.train_crossing_bell, R.raw.door_bell));
        soundItems.add(new SoundItem(listSound.get(8), R.drawable.truck_long_horn, R.string.truck_long_horn,R.drawable.truck_long_horn, R.raw.party_horn));
        soundItems.add(new SoundItem(listSound.get(7), R.drawable.truck_horn, R.string.truck_horn,R.drawable.truck_horn, R.raw.police_whistle));

    }


    /**
     * Implemented by the host context. initData calls onLanguageImageChanged when an IMG_LANG
     * preference is stored.
     */
    public interface ActionCallback {
        void onLanguageImageChanged();
    }

    /**
     * Scans every running service, since Integer.MAX_VALUE sets no cap, and matches the fully
     * qualified class name. From Android 8 on, getRunningServices reports only the caller's own
     * services.
     */
    public final boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Index into soundItems of the selected grid cell. initData works it out from the preference
     * keys and copies it into SoundAdapter.selectedPosition.
     */
    public int soundPosition = 0;
    public SoundAdapter soundAdapter;

    /**
     * Final and reused for the life of the fragment; initData clears it and refills it from the
     * current mode's assets.
     */
    public final ArrayList<SoundItem> soundItems = new ArrayList<>();

    /**
     * Left empty; all view setup happens in initData.
     */
    @Override
    public final void initViews() {
    }

    /**
     * Looks up each required child by id in a fixed order. The first one missing breaks the chain
     * while id still holds its id, so the exception names that view; for example, a missing
     * flashbox reports R.id.flashbox.
     */
    @Override
    public final FindPhoneBinding inflateBinding(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.frg_find_phone, viewGroup, false);
        int id = R.id.animActive;
        LottieAnimationView animActive = ViewBindings.findChildViewById(view, id);
        if (animActive != null) {
            id = R.id.btnActive;
            RelativeLayout btnActive = ViewBindings.findChildViewById(view, id);
            if (btnActive != null) {
                id = R.id.btnChangeSound;
                TextView btnChangeSound = ViewBindings.findChildViewById(view, id);
                if (btnChangeSound != null) {
                    id = R.id.btn_how_to;
                    RelativeLayout btnHowTo = ViewBindings.findChildViewById(view, id);
                    if (btnHowTo != null) {
                        id = R.id.flashbox;
                        SwitchCompat flashbox = ViewBindings.findChildViewById(view, id);
                        if (flashbox != null) {
                            id = R.id.imgOnOff;
                            AppCompatImageView imgOnOff = ViewBindings.findChildViewById(view, id);
                            if (imgOnOff != null) {
                                id = R.id.iv_htu;
                                TextView ivHtu = ViewBindings.findChildViewById(view, id);
                                if (ivHtu != null) {
                                    id = R.id.layoutDontFocus;
                                    View layoutDontFocus = ViewBindings.findChildViewById(view, id);
                                    if (layoutDontFocus != null) {
                                        id = R.id.ln_flash;
                                        RelativeLayout lnFlash = ViewBindings.findChildViewById(view, id);
                                        if (lnFlash != null) {
                                            id = R.id.ln_vibrate;
                                            RelativeLayout lnVibrate = ViewBindings.findChildViewById(view, id);
                                            if (lnVibrate != null) {
                                                id = R.id.rv_animal;
                                                RecyclerView rvAnimal = ViewBindings.findChildViewById(view, id);
                                                if (rvAnimal != null) {
                                                    id = R.id.tvSound;
                                                    TextView tvSound = ViewBindings.findChildViewById(view, id);
                                                    if (tvSound != null) {
                                                        id = R.id.tvSoundSelected;
                                                        TextView tvSoundSelected = ViewBindings.findChildViewById(view, id);
                                                        if (tvSoundSelected != null) {
                                                            id = R.id.tvStatus;
                                                            AppCompatTextView tvStatus = ViewBindings.findChildViewById(view, id);
                                                            if (tvStatus != null) {
                                                                id = R.id.vibratebox;
                                                                SwitchCompat vibratebox = ViewBindings.findChildViewById(view, id);
                                                                if (vibratebox != null) {
                                                                    // The layout root must be a ConstraintLayout, or
                                                                    // this cast throws ClassCastException.
                                                                    return new FindPhoneBinding((ConstraintLayout) view, animActive,
                                                                            btnActive, btnChangeSound, btnHowTo, flashbox, imgOnOff,
                                                                            ivHtu, layoutDontFocus, lnFlash, lnVibrate, rvAnimal,
                                                                            tvSoundSelected, tvStatus, vibratebox);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    /**
     * Handles results from the settings screens and from other launched activities. It logs
     * overlay and record state, may show the rate dialog, and refreshes the host's ads.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Log.i("hello android 8 result", "hello android 8 result");
        super.onActivityResult(requestCode, resultCode, data);
        if (context == null || getActivity() == null || getContext() == null) {
            return;
        }

        // With overlay permission, or on any API above 27 (O_MR1), it only logs. Below that,
        // without overlay permission, it checks again 1500 ms later.
        if (Settings.canDrawOverlays(requireActivity()) || Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                Log.i("dialog dimiss", "dialog dimiss");
            }
        } else {
            // new Handler() binds to the current thread's Looper, so the check runs on the thread
            // that delivered the result.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                        boolean overlayAllowed = Settings.canDrawOverlays(context);
                        if (!overlayAllowed) {
                            // Ask the app-ops service first, then probe by adding an overlay window
                            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                            boolean checkedAppOps = false;
                            if (appOps != null) {
                                try {
                                    // 0 is AppOpsManager.MODE_ALLOWED. checkedAppOps turns true
                                    // only if checkOp returns without throwing.
                                    overlayAllowed = appOps.checkOp("android:system_alert_window",
                                            Binder.getCallingUid(), context.getPackageName()) == 0;
                                    checkedAppOps = true;
                                } catch (Exception e) {
                                }
                            }
                            // The probe window is tried only when the app-ops check could not run.
                            // If addView throws, overlayAllowed stays false.
                            if (!checkedAppOps) {
                                try {
                                    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                                    if (windowManager != null) {
                                        View view = new View(context);
                                        WindowManager.LayoutParams params = new WindowManager.LayoutParams(0, 0,
                                                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                                                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                                PixelFormat.TRANSPARENT);
                                        view.setLayoutParams(params);
                                        windowManager.addView(view, params);
                                        windowManager.removeView(view);
                                        Log.i("return true", "return true");
                                        overlayAllowed = true;
                                    }
                                } catch (Exception e) {
                                    Log.i("return false", "return false");
                                }
                            }
                        }
                        if (overlayAllowed) {
                            Log.i("dialog dimiss", "dialog dimiss");
                        }
                    }
                }
            }, 1500);
        }
        // adsEnabled is cleared before the dialog is shown, so further 112/1 results skip the
        // dialog while the flag stays false.
        if (requestCode == 112 && resultCode == 1 && AdsKt.adsEnabled) {
            AdsKt.adsEnabled = false;
            AdsKt.showRateDialog(context);
        }
        // Request code 1 is the one the two settings dialog listeners use, so coming back from the
        // app details page refreshes the host's ads.
        if (requestCode == 1) {
            HomeActivityScreen.updateAdVisibility((HomeActivityScreen) requireActivity());
            ((HomeActivityScreen) requireActivity()).loadNativeAd();
        }
        // This check is separate from the one above, so a requestCode 1 result with RESULT_OK runs
        // both blocks.
        if (requestCode == 112 || resultCode == Activity.RESULT_OK) {
            HomeActivityScreen.updateAdVisibility((HomeActivityScreen) requireActivity());
            ((HomeActivityScreen) requireActivity()).loadNativeAd();
        }

    }

    /**
     * Handles request code 101 (record audio), 102 (notifications) and 5469 (overlay). Other codes
     * fall through with no action.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101) {
            // An empty result array, which means the request was cancelled, counts as denied; 0 is
            // PERMISSION_GRANTED.
            if (grantResults.length <= 0 || grantResults[0] != 0) {
                Log.i("FindPhoneFragment", "hello day la permission");
                // KEY_ALLOW holds the string "true" or "false", not a boolean.
                SavingPrefs.getInstance().setPref("KEY_ALLOW", String.valueOf(false));
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Record Permission");
                builder.setMessage(String.format("You must grant record permission to use the app"));
                AppOpenManager.getInstance()
                        .disableAppResumeWithActivity(HomeActivityScreen.class);
                builder.setPositiveButton("GO TO SETTING", new RecordSettingsListener(this));
                builder.setNegativeButton("CANCEL", null);
                builder.show();
            } else {
                SavingPrefs.getInstance().setPref("KEY_ALLOW", String.valueOf(true));
            }
        }
        if (requestCode == 102) {
            // Checks the live permission state instead of reading grantResults.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Notification Permission");
                builder.setMessage(String.format("You must grant notification permission to use the app"));
                AppOpenManager.getInstance()
                        .disableAppResumeWithActivity(HomeActivityScreen.class);
                builder.setPositiveButton("GO TO SETTING", new NotificationSettingsListener(this));
                builder.setNegativeButton("CANCEL", null);
                builder.show();
            }
        }
        if (requestCode == 5469) {
            // While overlay permission is missing, it posts GuideLauncher after 500 ms and opens
            // this package's overlay settings. That result returns to onActivityResult with code
            // 5469.
            if (!Settings.canDrawOverlays(context) && !Settings.canDrawOverlays(context)) {
                new Handler().postDelayed(new GuideLauncher(this), 500);
                AppOpenManager.getInstance()
                        .disableAppResumeWithActivity(HomeActivityScreen.class);
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName())), 5469);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Uses the same guard as initData. When it returns early, the preferenceStore write below
        // is skipped.
        if (context == null || getActivity() == null || getContext() == null) {
            return;
        }

        // Redraws the on/off state on every resume, since the service may have started or stopped
        // while the screen was away.
        if (this.mode == 1) {
           updateVocalState();
        } else {
            updatePocketState();
        }
        // Set on every resume, so the label names the sound just applied on PlaySoundActivity.
        Context nameContext = requireActivity();
        binding.tvSoundSelected.setText(nameContext.getSharedPreferences(nameContext.getPackageName(), Context.MODE_MULTI_PROCESS)
                .getString("SOUND_NAME", nameContext.getString(R.string.cat_des)));

        // A stored "volume" string is parsed as the STREAM_MUSIC level, and a non-numeric value
        // throws. With none stored, the level is 7. Flags 0 means no volume UI and no sound.
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (SavingPrefs.getInstance().getPref("volume") != null) {
            am.setStreamVolume(AudioManager.STREAM_MUSIC, Integer.parseInt(SavingPrefs.getInstance().getPref("volume")), 0);
        } else {
            am.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        }

        // Writes "1" under detectClap on every resume, in both modes.
        this.preferenceStore.putString("detectClap", "1");

        requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // KEY_FIND is handled once: it is cleared first, then the volume is set again, falling
        // back to 8 instead of 7 when none is stored.
        if (SavingPrefs.getInstance().getPref("KEY_FIND") != null) {
            SavingPrefs.getInstance().setPref("KEY_FIND", null);
            Log.i("FindPhoneFragment", "KEY_FIND");
            if (SavingPrefs.getInstance().getPref("volume") != null) {
                am.setStreamVolume(AudioManager.STREAM_MUSIC, Integer.parseInt(SavingPrefs.getInstance().getPref("volume")), 0);
            } else {
                am.setStreamVolume(AudioManager.STREAM_MUSIC, 8, 0);
            }
        }
    }
}
