/*
 * Hosts the home screen of the clap and pocket finder. It builds the view binding by hand and
 * places the find and settings fragments in two containers. It then sets the titles from the
 * stored main mode and loads banner and native ads. Clicks on the bottom row swap the visible
 * panel. A notification intent stops any running alert, whether sound, vibration, torch or clap
 * detection. Back presses restore the stored music volume, and permission and activity results
 * write the permission flag, re-request the overlay permission or reload the ads.
 */
package com.galvetro.clap.finder.lostphone.whistle.view.activity;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvetro.clap.finder.lostphone.whistle.App;
import com.galvetro.clap.finder.lostphone.whistle.R;
import com.galvetro.clap.finder.lostphone.whistle.services.VibrationService;
import com.galvetro.clap.finder.lostphone.whistle.services.VocalService;
import com.vapp.admoblibrary.ads.AdmobUtils;
import com.vapp.admoblibrary.ads.AppOpenManager;
import com.vapp.admoblibrary.ads.admobnative.enumclass.GoogleENative;
import com.vapp.admoblibrary.ads.model.NativeHolder;

import app.miretra.ClapDetector;
import app.miretra.SavingPrefs;
import app.miretra.SoundPlayer;

import binding.ActivityHomeBinding;
import app.binding.IncludedRowBinding;

import app.ads.AdsKt;
import app.ads.NativeAdHideOnFailCallback;

import app.click.BaseBindingActivity;
import app.click.MenuClickListener;
import app.click.OverlayPermissionRunnable;

import config.AppConfig;

import app.findphone.screen.FindPhoneFragment;
import app.findphone.screen.Refreshable;
import app.findphone.screen.SettingPhoneFragment;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import viewmodel.GuideViewModel;

/**
 * Its superclass receives inflation, view setup and click callbacks. Each lookup of this.binding
 * casts it to ActivityHomeBinding, so createBinding must return that type.
 */
public class HomeActivityScreen extends BaseBindingActivity implements Refreshable, FindPhoneFragment.ActionCallback {
    /**
     * Set to the current screen at the start of initViews, so the most recently created screen
     * overwrites any earlier one.
     */
    public static HomeActivityScreen instance;
    /**
     * Holds the parsed "main_mode" preference. A value of 1 gives the clap layout and any other
     * value gives the pocket mode layout, and the field is static so other code can read it.
     */
    public static int mainMode;

    @Override
    public final Class<GuideViewModel> getViewModelClass() {
        return GuideViewModel.class;
    }

    /**
     * Reads the stored IMG_LANG value and parses it as an integer, discarding the result. Any
     * failure, such as a missing or non-numeric value, is swallowed.
     */
    @Override
    public final void onLanguageImageChanged() {
        try {
            SavingPrefs.getInstance().getClass();
            Integer.parseInt(SavingPrefs.getPref("IMG_LANG"));
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onBackPressed2() {
    }

    /**
     * Runs once the binding exists. Fragments go in first, then texts and ads, then notification
     * handling, the optional relaunch, click listeners and the interstitial preload.
     * handleNotificationIntent and updateAdVisibility read this.binding, so they cannot run
     * earlier.
     */
    @Override
    public final void initViews() {
        AdsKt.logEvent(this, "home_screen");
        instance = this;
        Bundle bundle = new Bundle();
        FindPhoneFragment findPhoneFragment = new FindPhoneFragment();
        findPhoneFragment.setArguments(bundle);
        // The tag "FindPhoneFragment" is what onBackPressed looks up, so changing it here breaks
        // the sound stop on back.
        getSupportFragmentManager().beginTransaction().replace(R.id.ln_main, findPhoneFragment, "FindPhoneFragment").commit();
        Bundle bundle2 = new Bundle();
        SettingPhoneFragment settingPhoneFragment = new SettingPhoneFragment();
        settingPhoneFragment.setArguments(bundle2);
        // The settings fragment is added untagged into ln_main2. Both containers stay filled, and
        // onButtonClick only toggles which panel shows.
        getSupportFragmentManager().beginTransaction().replace(R.id.ln_main2, settingPhoneFragment, null).commit();
        ((ActivityHomeBinding) this.binding).includedRow.tvFind.setSelected(true);
        ((ActivityHomeBinding) this.binding).includedRow.tvSetting.setSelected(true);
        // Records on MainActivity that the home screen has been shown.
        MainActivity.homeOpened = true;
        ((ActivityHomeBinding) this.binding).tvTitleFind.setSelected(true);
        ((ActivityHomeBinding) this.binding).tvTitleFind.setSelected(true);
        Log.i("com.galvetro.clap.finder.lostphone.whistle.view.activity.HomeActivityScreen", "Inits View");
        // The preference is stored as a string and defaults to "1" (clap mode). A stored value
        // that is not an integer makes parseInt throw here and aborts initViews.
        mainMode = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString("main_mode", "1"));
        // Both ad loaders run before the mode branch, so ads are requested in either mode.
        loadNativeAd();
        updateAdVisibility(this);
        if (mainMode == 1) {
            AdsKt.logEvent(this, "clap_screen");
            ((ActivityHomeBinding) this.binding).tvTitleFind.setText(R.string.find_phone_by_clap);
            ((ActivityHomeBinding) this.binding).includedRow.tvFind.setText(R.string.txt_find);
            ((ActivityHomeBinding) this.binding).frameCenter.setVisibility(View.VISIBLE);
        } else {
            AdsKt.logEvent(this, "pocket_mode_screen");
            ((ActivityHomeBinding) this.binding).tvTitleFind.setText(R.string.pocket_mode);
            ((ActivityHomeBinding) this.binding).includedRow.tvFind.setText(R.string.pocket_mode);
            ((ActivityHomeBinding) this.binding).frameCenter.setVisibility(View.GONE);
        }
        // Handles the launching intent the same way onNewIntent handles later ones. A notification
        // tap that starts a fresh screen therefore also stops the alert.
        handleNotificationIntent(getIntent());
        if (getIntent().getBooleanExtra("LANGUAGE_HOME", false)) {
            Intent intent = getIntent();
            // Relaunches the screen once with the same intent, its other extras included, finishing
            // this instance first. Request code 1 makes the result path reload the banner and
            // native ad.
            intent.removeExtra("LANGUAGE_HOME");
            finish();
            startActivityForResult(intent, 1);
        }
        ((ActivityHomeBinding) this.binding).ivThemes.setOnClickListener(new MenuClickListener(this, 0));
        ((ActivityHomeBinding) this.binding).frameCenter.setOnClickListener(this);
        ((ActivityHomeBinding) this.binding).includedRow.rlFind.setOnClickListener(this);
        ((ActivityHomeBinding) this.binding).includedRow.rlSetting.setOnClickListener(this);
        // The interstitial is preloaded only when the remote or app config string is exactly "1".
        if (AppConfig.interSound.equals("1")) {
            AdsKt.loadInterstitial(this, AdsKt.interHome);
        }
    }

    /**
     * Handles clicks by view id. The find row shows the left panel and native ad frame, and the
     * settings row shows the right panel and hides the native frame. Each also highlights its own
     * tab with the bg_corner background, orange text and the active icon, and greys out the other.
     * Any other id returns without changes.
     */
    @Override
    public final void onButtonClick(View view) {
        int id = view.getId();
        // The nesting is an inverted id switch. iv_themes falls through to the end, rl_find runs
        // the middle block and rl_setting runs the inner block.
        if (id != R.id.iv_themes) {
            if (id != R.id.rl_find) {
                if (id == R.id.rl_setting) {
                    ((ActivityHomeBinding) this.binding).frNative.setVisibility(View.GONE);
                    ((ActivityHomeBinding) this.binding).leftPanel.setVisibility(View.GONE);
                    ((ActivityHomeBinding) this.binding).rightPanel.setVisibility(View.VISIBLE);
                    ((ActivityHomeBinding) this.binding).includedRow.rlFind.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    ((ActivityHomeBinding) this.binding).includedRow.rlSetting.setBackgroundResource(R.drawable.bg_corner);
                    ((ActivityHomeBinding) this.binding).includedRow.tvFind.setTextColor(getResources().getColor(R.color.gray_800));
                    ((ActivityHomeBinding) this.binding).includedRow.tvSetting.setTextColor(getResources().getColor(R.color.orange_700));
                    ((ActivityHomeBinding) this.binding).includedRow.ivFind.setImageResource(R.drawable.ic_find_de_active);
                    ((ActivityHomeBinding) this.binding).includedRow.ivSetting.setImageResource(R.drawable.ic_setting_active);
                    return;
                }
                return;
            }
            ((ActivityHomeBinding) this.binding).frNative.setVisibility(View.VISIBLE);
            ((ActivityHomeBinding) this.binding).leftPanel.setVisibility(View.VISIBLE);
            ((ActivityHomeBinding) this.binding).rightPanel.setVisibility(View.GONE);
            ((ActivityHomeBinding) this.binding).includedRow.rlSetting.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            ((ActivityHomeBinding) this.binding).includedRow.rlFind.setBackgroundResource(R.drawable.bg_corner);
            ((ActivityHomeBinding) this.binding).includedRow.tvSetting.setTextColor(getResources().getColor(R.color.gray_800));
            ((ActivityHomeBinding) this.binding).includedRow.tvFind.setTextColor(getResources().getColor(R.color.orange_700));
            ((ActivityHomeBinding) this.binding).includedRow.ivFind.setImageResource(R.drawable.ic_find_active);
            ((ActivityHomeBinding) this.binding).includedRow.ivSetting.setImageResource(R.drawable.ic_setting);
            return;
        }
        // Opens theme selection with request code 1. When it returns, onActivityResult reloads the
        // banner and native ad.
        startActivityForResult(new Intent(this, ChooseThemeActivity.class), 1);
        AdsKt.logEvent(this, "icon_clap_theme_click");
    }

    /**
     * Refreshing from a fragment only stops VocalService; no views are touched here.
     */
    @Override
    public final void refresh() {
        stopService(new Intent(this, VocalService.class));
    }

    /**
     * Inflates activity_home and checks every required view before building ActivityHomeBinding.
     * Before each lookup, the id about to be checked is stored in i8 (root views), i9 (dialog
     * children) or i10 (navbar texts). The NullPointerException thrown on the first missing view
     * can then name it through getResourceName.
     */
    @Override
    public final ViewBinding createBinding() {
        View viewInflate = getLayoutInflater().inflate(R.layout.activity_home, null, false);
        ConstraintLayout constraintLayout = (ConstraintLayout) viewInflate;
        // i8 starts at the dialog id, so the final throw at the bottom reports the include itself
        // when it is absent.
        int i8 = R.id.dialog;
        View viewFindChildView = ViewBindings.findChildViewById(viewInflate, R.id.dialog);
        if (viewFindChildView != null) {
            // The included dialog layout must contain all of its own views
            int i9 = R.id.swOverLay;
            // The four dialog children are only checked for presence. Their references are not
            // passed to ActivityHomeBinding.
            if (((SwitchCompat) ViewBindings.findChildViewById(viewFindChildView, R.id.swOverLay)) != null) {
                i9 = R.id.swRecord;
                if (((SwitchCompat) ViewBindings.findChildViewById(viewFindChildView, R.id.swRecord)) != null) {
                    i9 = R.id.tr_check_overlay;
                    if (((TableRow) ViewBindings.findChildViewById(viewFindChildView, R.id.tr_check_overlay)) != null) {
                        i9 = R.id.tr_check_record;
                        if (((TableRow) ViewBindings.findChildViewById(viewFindChildView, R.id.tr_check_record)) != null) {
                            // From here, missing root-level views such as fr_banner, fr_dialog,
                            // frNative, iv_back, iv_themes, line, ln_main and ln_main2 fall out of
                            // the nesting to the throw that uses viewInflate's resources.
                            i8 = R.id.fr_banner;
                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(viewInflate, R.id.fr_banner);
                            if (frameLayout != null) {
                                i8 = R.id.fr_dialog;
                                FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(viewInflate, R.id.fr_dialog);
                                if (frameLayout2 != null) {
                                    i8 = R.id.frNative;
                                    FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(viewInflate, R.id.frNative);
                                    if (frameLayout3 != null) {
                                        i8 = R.id.iv_back;
                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.iv_back);
                                        if (imageView != null) {
                                            i8 = R.id.iv_themes;
                                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.iv_themes);
                                            if (imageView2 != null) {
                                                i8 = R.id.line;
                                                View viewFindChildView2 = ViewBindings.findChildViewById(viewInflate, R.id.line);
                                                if (viewFindChildView2 != null) {
                                                    i8 = R.id.ln_main;
                                                    if (((LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.ln_main)) != null) {
                                                        i8 = R.id.ln_main2;
                                                        if (((LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.ln_main2)) != null) {
                                                            i8 = R.id.navbar;
                                                            // The navbar include is the row whose children
                                                            // (icons, two RelativeLayouts and two texts) become
                                                            // IncludedRowBinding.
                                                            View viewFindChildView3 = ViewBindings.findChildViewById(viewInflate, R.id.navbar);
                                                            if (viewFindChildView3 != null) {
                                                                i8 = R.id.iv_find;
                                                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(viewFindChildView3, R.id.iv_find);
                                                                if (imageView3 != null) {
                                                                    i8 = R.id.iv_setting;
                                                                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(viewFindChildView3, R.id.iv_setting);
                                                                    if (imageView4 != null) {
                                                                        i8 = R.id.rl_find;
                                                                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(viewFindChildView3, R.id.rl_find);
                                                                        if (relativeLayout != null) {
                                                                            i8 = R.id.rl_setting;
                                                                            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(viewFindChildView3, R.id.rl_setting);
                                                                            if (relativeLayout2 != null) {
                                                                                // The navbar root itself is cast to TableRow, so the
                                                                                // include must be a TableRow or this cast throws
                                                                                // ClassCastException.
                                                                                TableRow tableRow = (TableRow) viewFindChildView3;
                                                                                int i10 = R.id.tv_find;
                                                                                TextView textView = (TextView) ViewBindings.findChildViewById(viewFindChildView3, R.id.tv_find);
                                                                                if (textView != null) {
                                                                                    i10 = R.id.tv_setting;
                                                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(viewFindChildView3, R.id.tv_setting);
                                                                                    if (textView2 != null) {
                                                                                        // Built only after all six navbar children are
                                                                                        // found. It is the includedRow reached from
                                                                                        // initViews and onButtonClick.
                                                                                        IncludedRowBinding includedRowBinding = new IncludedRowBinding(tableRow, imageView3, imageView4, relativeLayout, relativeLayout2, textView, textView2);
                                                                                        RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(viewInflate, R.id.rl_main);
                                                                                        if (relativeLayout3 != null) {
                                                                                            // Looks up rl_setting on the root layout, not inside
                                                                                            // the navbar. If it is missing, i8 still holds
                                                                                            // rl_setting from the navbar check, so the message
                                                                                            // names it correctly.
                                                                                            RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(viewInflate, R.id.rl_setting);
                                                                                            if (relativeLayout4 != null) {
                                                                                                i8 = R.id.toolbar;
                                                                                                if (((RelativeLayout) ViewBindings.findChildViewById(viewInflate, R.id.toolbar)) != null) {
                                                                                                    i8 = R.id.tv_title_find;
                                                                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tv_title_find);
                                                                                                    if (textView3 != null) {
                                                                                                        return new ActivityHomeBinding(constraintLayout, frameLayout, frameLayout2, frameLayout3, imageView, imageView2, viewFindChildView2, includedRowBinding, relativeLayout3, relativeLayout4, textView3);
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                            // Reached when rl_setting on the root, toolbar or
                                                                                            // tv_title_find is missing. i8 was set just before
                                                                                            // each of those checks.
                                                                                            throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i8)));
                                                                                        }
                                                                                        // rl_main is checked without updating i8 first, so
                                                                                        // its id is assigned here just before throwing.
                                                                                        i8 = R.id.rl_main;
                                                                                        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i8)));
                                                                                    }
                                                                                }
                                                                                // A missing tv_find or tv_setting copies i10 into
                                                                                // i8. Control then falls through to the navbar-level
                                                                                // throw, which resolves the name with the navbar's
                                                                                // resources.
                                                                                i8 = i10;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                                // Covers every missing navbar child: iv_find,
                                                                // iv_setting, rl_find, rl_setting, tv_find and
                                                                // tv_setting.
                                                                throw new NullPointerException("Missing required view with ID: ".concat(viewFindChildView3.getResources().getResourceName(i8)));
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i8)));
                        }
                    }
                }
            }
            // A missing dialog child is reported through i9 and the dialog view's own resources.
            throw new NullPointerException("Missing required view with ID: ".concat(viewFindChildView.getResources().getResourceName(i9)));
        }
        // Reached only when the dialog include itself is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i8)));
    }

    /**
     * Codes 1 (theme screen or relaunch) and 5469 (overlay settings) both end with the banner and
     * native ad being reloaded. Code 10001 only re-reads the IMG_LANG preference.
     */
    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // For request 1000, RESULT_OK shows the left panel and drops the "fragment" extra so
        // it is not applied again. Any other result, including cancel, shows the right panel.
        if (requestCode == 1000) {
            if (resultCode != RESULT_OK) {
                ((ActivityHomeBinding) this.binding).leftPanel.setVisibility(View.GONE);
                ((ActivityHomeBinding) this.binding).rightPanel.setVisibility(View.VISIBLE);
            } else {
                Log.i("com.galvetro.clap.finder.lostphone.whistle.view.activity.HomeActivityScreen", "Find device");
                ((ActivityHomeBinding) this.binding).leftPanel.setVisibility(View.VISIBLE);
                ((ActivityHomeBinding) this.binding).rightPanel.setVisibility(View.GONE);
                // Removing the extra from the stored intent keeps later reads of getIntent from
                // acting on the same "fragment" request again.
                getIntent().removeExtra("fragment");
            }
        } else if (requestCode == 10001) {
            Log.i("hello", "IMG_LANG");
            SavingPrefs.getInstance().getClass();
            Integer.parseInt(SavingPrefs.getPref("IMG_LANG"));
        }
        // This check is separate from the chain above, so reloading ads does not depend on the
        // result code.
        if (requestCode == 1 || requestCode == 5469) {
            updateAdVisibility(this);
            loadNativeAd();
        }
    }

    /**
     * Stops any playing sound and pops the back stack when the tagged find fragment is visible. It
     * then sets the music stream volume and lets the system finish the back press.
     */
    @Override // androidx.activity.ComponentActivity, android.app.Activity
    public final void onBackPressed() {
        FindPhoneFragment findPhoneFragment = (FindPhoneFragment) getSupportFragmentManager().findFragmentByTag("FindPhoneFragment");
        // isVisible is false when the fragment is detached or hidden, so the sound player is then
        // left running.
        if (findPhoneFragment != null && findPhoneFragment.isVisible()) {
            SoundPlayer.getInstance().stop();
            getSupportFragmentManager().popBackStack();
        }
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        SavingPrefs.getInstance().getClass();
        // "volume" holds the stream level as a decimal string, as saved elsewhere through
        // SavingPrefs. A stored "5", for example, sets STREAM_MUSIC to 5 with no flags, so no
        // volume UI is shown.
        if (SavingPrefs.getPref("volume") != null) {
            SavingPrefs.getInstance().getClass();
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Integer.parseInt(SavingPrefs.getPref("volume")), 0);
        } else {
            // With no stored volume the music stream is set to 7.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        }
        super.onBackPressed();
    }

    /**
     * When this existing screen gets a new intent, for example from a notification tap, it runs
     * the same stop-alert logic as on first launch.
     */
    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, androidx.core.app.ComponentActivity, android.app.Activity
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleNotificationIntent(intent);
    }

    /**
     * Code 101 stores the outcome under "KEY_ALLOW" as the string "true" or "false". An empty
     * result array, as when the request is interrupted, counts as false. Code 5469 re-requests the
     * overlay permission while it is still denied.
     */
    @Override // androidx.appcompat.app.AppCompatActivity, androidx.activity.ComponentActivity, android.app.Activity, androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101) {
            // Only the first permission's result is checked, and 0 means granted.
            if (grantResults.length <= 0 || grantResults[0] != 0) {
                SavingPrefs savingPrefs = SavingPrefs.getInstance();
                String value = String.valueOf(false);
                savingPrefs.getClass();
                SavingPrefs.setPref("KEY_ALLOW", value);
            } else {
                SavingPrefs savingPrefs2 = SavingPrefs.getInstance();
                String value2 = String.valueOf(true);
                savingPrefs2.getClass();
                SavingPrefs.setPref("KEY_ALLOW", value2);
            }
        }
        // While overlay drawing is still not allowed, a delayed task is posted after 500 ms and
        // the system overlay settings page is reopened with the same code 5469.
        if (requestCode == 5469 && !Settings.canDrawOverlays(this) && !Settings.canDrawOverlays(this)) {
            new Handler().postDelayed(new OverlayPermissionRunnable(this), 500L);
            // Stops the app-open ad from appearing when the user returns from the settings page.
            // onResume enables it again for this activity.
            AppOpenManager.getInstance().disableAppResumeWithActivity(HomeActivityScreen.class);
            startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName())), 5469);
        }
    }

    /**
     * Re-enables the resume ad that the overlay permission request disables. The call runs on
     * every resume, so the setting does not outlast the trip to settings.
     */
    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    public final void onResume() {
        super.onResume();
        AppOpenManager.getInstance().enableAppResumeWithActivity(HomeActivityScreen.class);
    }

    /**
     * Acts only when the intent carries NotificationMessage=true. It then stops every part of an
     * active alert: the vocal service, clap detection, vibration, sound and torch. Finally it
     * shows the left panel. The steps run in sequence on the main thread, and the vibration and
     * torch steps ignore their own failures.
     */
    public final void handleNotificationIntent(Intent intent) {
        if (intent != null && intent.getBooleanExtra("NotificationMessage", false)) {
            stopService(new Intent(this, VocalService.class));
            // Pending callbacks are cleared before the counters and flags are reset, so no queued
            // detector work runs against the reset state.
            ClapDetector.handler.removeCallbacksAndMessages(null);
            // Resetting clapCount to 0 and both running flags lets a later detection start
            // counting claps from zero.
            ClapDetector.clapCount = 0;
            ClapDetector.recording = false;
            ClapDetector.running = false;
            Context context = App.getInstance();
            Intent intent2 = new Intent(this, VibrationService.class);
            // Stopped through the application context. Any exception is ignored so the remaining
            // cleanup still runs.
            try {
                context.stopService(intent2);
            } catch (Exception unused) {
            }
            SoundPlayer.getInstance().stop();
            // Turns off the torch on the first camera id. A device with no cameras makes the [0]
            // access throw, and that exception, like a camera access error, is swallowed.
            try {
                CameraManager cameraManager = (CameraManager) App.getInstance().getSystemService(Context.CAMERA_SERVICE);
                cameraManager.setTorchMode(cameraManager.getCameraIdList()[0], false);
            } catch (Exception unused2) {
            }
            // Cleared after all outputs stop, so the detector no longer reports an earlier clap as
            // detected.
            ClapDetector.clapDetected = false;
            AdsKt.logEvent(this, "noti_click");
            Log.i("com.galvetro.clap.finder.lostphone.whistle.view.activity.HomeActivityScreen", "click notification");
            ((ActivityHomeBinding) this.binding).leftPanel.setVisibility(View.VISIBLE);
            ((ActivityHomeBinding) this.binding).rightPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the home native ad only when AppConfig.nativeHome is "1". It hides the frame when the
     * flag is off or there is no network. Otherwise it loads into frNative with the small bottom
     * template and gives the callback the same frame.
     */
    public final void loadNativeAd() {
        if (!AppConfig.nativeHome.equals("1")) {
            ((ActivityHomeBinding) this.binding).frNative.setVisibility(View.GONE);
            return;
        }
        FrameLayout frameNative = ((ActivityHomeBinding) this.binding).frNative;
        NativeHolder nativeHolder = AdsKt.nativeHome;
        // The connectivity check comes first, so offline devices never start an ad request and the
        // frame stays hidden.
        if (!AdmobUtils.isNetworkConnected(this)) {
            frameNative.setVisibility(View.GONE);
        } else {
            AdmobUtils.loadAndShowNativeAdsWithLayoutAds(this, nativeHolder, frameNative, R.layout.ad_template_small_bot_new, GoogleENative.UNIFIED_SMALL, new NativeAdHideOnFailCallback(frameNative));
        }
    }

    /**
     * Static so it can take any HomeActivityScreen instance. bannerHome "2" loads a collapsible
     * banner, "1" a standard banner, and any other value hides both the banner frame and its
     * divider line. Both loaders receive the frame and the line together.
     */
    public static void updateAdVisibility(HomeActivityScreen screen) {
        if (AppConfig.bannerHome.equals("2")) {
            String collapsibleBannerId = AdsKt.collapsibleBannerId;
            ActivityHomeBinding homeBinding = (ActivityHomeBinding) screen.binding;
            AdsKt.loadCollapsibleBanner(screen, collapsibleBannerId, homeBinding.frBanner, homeBinding.line);
        } else if (AppConfig.bannerHome.equals("1")) {
            String bannerId = AdsKt.bannerId;
            ActivityHomeBinding homeBinding = (ActivityHomeBinding) screen.binding;
            AdsKt.loadBanner(screen, bannerId, homeBinding.frBanner, homeBinding.line);
        } else {
            ((ActivityHomeBinding) screen.binding).frBanner.setVisibility(View.GONE);
            ((ActivityHomeBinding) screen.binding).line.setVisibility(View.GONE);
        }
    }

    /**
     * Checks overlay drawing in three steps. First Settings.canDrawOverlays, then the app-ops
     * check for system_alert_window, then a test window. A true result from either of the first
     * two returns immediately.
     */
    public static boolean hasOverlayPermission(BaseBindingActivity activity) {
        if (Settings.canDrawOverlays(activity)) {
            return true;
        }
        // If AppOpsManager exists and checkOp returns any non-zero mode, false is returned at
        // once, and the window test below is only reached when this service is null or checkOp
        // throws.
        AppOpsManager appOpsManager = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
        if (appOpsManager != null) {
            try {
                // Binder.getCallingUid supplies the uid for the check. A result of 0 counts as
                // allowed, and an exception falls through to the window test.
                return appOpsManager.checkOp("android:system_alert_window", Binder.getCallingUid(), activity.getPackageName()) == 0;
            } catch (Exception unused) {
            }
        }
        // Last resort: try to attach and remove a test overlay window
        try {
            // Without a window manager there is no way to test, so the result is false.
            WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager == null) {
                return false;
            }
            View view = new View(activity);
            // A zero-sized view is used, so the test window occupies no visible area.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(0, 0, 2038, 24, -2);
            view.setLayoutParams(layoutParams);
            // Adding and then immediately removing the window is the test. If addView throws, the
            // catch below returns false. If it succeeds, the view is removed before true is
            // returned.
            windowManager.addView(view, layoutParams);
            windowManager.removeView(view);
            Log.i("return true", "return true");
            return true;
        } catch (Exception unused2) {
            Log.i("return false", "return false");
            return false;
        }
    }
}
