/*
 * Runs the permission step that gates entry to the home screen: the user must grant microphone
 * recording and drawing over other apps before Continue leads on. initViews restores the
 * microphone switch from the saved KEY_PERMISSION and KEY_ALLOW preferences. onResume,
 * onRequestPermissionsResult and requestOverlayPermission then keep both switches, the Continue
 * button and those preferences in line with the grants Android reports. The overlay grant happens
 * on the system settings screen with a guide screen opened over it, and app-open handling is
 * switched off before leaving and back on in onResume. A native ad appears only when
 * AppConfig.nativePermission is "1".
 */
package com.galvetro.clap.finder.lostphone.whistle.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import com.galvetro.clap.finder.lostphone.whistle.R;
import com.vapp.admoblibrary.ads.AdmobUtils;
import com.vapp.admoblibrary.ads.AppOpenManager;
import com.vapp.admoblibrary.ads.admobnative.enumclass.GoogleENative;

import app.ads.AdsKt;
import app.ads.DispatchRunnable;
import app.binding.SettingsCompactBinding;
import app.miretra.SavingPrefs;
import app.click.ActionClickListener;
import app.click.BaseBindingActivity;
import click.GoToSettingsListener;
import app.click.MenuClickListener;
import app.click.ToggleClickListener;
import config.AppConfig;
import viewmodel.GuideViewModel;

public class PermissionActivityScreen extends BaseBindingActivity<SettingsCompactBinding, GuideViewModel> {
    public static final int REQUEST_CODE_OVERLAY = 0;

    @Override
    public final void onButtonClick(View view) {
        // The three flags start the home screen in a fresh task and clear this one, so Back from
        // home cannot return to this screen; only the btn_continue id is acted on.
        Intent intent = new Intent(this, HomeActivityScreen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int id = view.getId();
        if (id == R.id.btn_continue) {
            AdsKt.logEvent(this, "btn_continue_permission");
            // Continue never skips the check: even if the button is visible, a revoked grant
            // produces the toast instead of navigation.
            if (!hasAllPermissions()) {
                Toast.makeText(this, getString(R.string.allow_permission_to_continue), Toast.LENGTH_SHORT).show();
            }
            else {
                startActivity(intent);
            }
        }
    }

    @Override
    public final Class<GuideViewModel> getViewModelClass() {
        return GuideViewModel.class;
    }

    @Override
    public final void initViews() {
        AdsKt.logEvent(this, "permission_screen");
        binding.btnContinue.setOnClickListener(this);
        // The back arrow is hidden only when the caller passes isIntro as true; a missing extra
        // defaults to false and shows it.
        if (getIntent().getBooleanExtra("isIntro", false)) {
            binding.ivBack.setVisibility(View.GONE);
        }
        else {
            binding.ivBack.setVisibility(View.VISIBLE);
        }
        binding.ivBack.setOnClickListener(new MenuClickListener(this, 1));
        // The null checks matter because getPref can return null before either key has ever been
        // saved.
        if (SavingPrefs.getInstance().getPref("KEY_PERMISSION") != null && SavingPrefs.getInstance().getPref("KEY_PERMISSION").equals("1")) {
            binding.swPermission.setChecked(true);
        }
        if (SavingPrefs.getInstance().getPref("KEY_ALLOW") != null) {
            // When KEY_ALLOW exists it decides the switch last, overriding the KEY_PERMISSION
            // step: for example KEY_PERMISSION "1" and KEY_ALLOW "true" with the overlay still
            // missing leaves the switch unchecked. When KEY_ALLOW is absent, the KEY_PERMISSION
            // result stands.
            if (SavingPrefs.getInstance().getPref("KEY_ALLOW").equals("true") && hasAllPermissions()) {
                binding.swPermission.setChecked(true);
                binding.btnContinue.setOnClickListener(this);
                binding.swPermission.setChecked(true);
            }
            else {
                binding.swPermission.setChecked(false);
            }
        }
        binding.trCheck.setOnClickListener(new ActionClickListener(this, 2));
        binding.trCheckOverlay.setOnClickListener(new ToggleClickListener(this, 2));
        // The ad is loaded once here; onWindowFocusChanged only toggles the container's visibility
        // afterwards.
        if (AppConfig.nativePermission.equals("1")) {
            AdsKt.loadNativeAd(this, this.binding.adsNative, AdsKt.nativeAdUnitFourth, R.layout.ad_template_medium_bot, GoogleENative.UNIFIED_MEDIUM);
            binding.adsNative.setVisibility(View.VISIBLE);
        }
        else {
            binding.adsNative.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the permission layout and binds its required views, failing on the first missing one.
     */
    @Override
    public final SettingsCompactBinding createBinding() {
        View rootView = getLayoutInflater().inflate(R.layout.activity_permission, null, false);
        // id always holds the view about to be looked up, so if for example btn_continue is
        // missing, id is still R.id.btn_continue when the loop of checks falls through and the
        // exception names that view.
        int id = R.id.ads_native;
        FrameLayout adsNative = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.ads_native);
        if (adsNative != null) {
            id = R.id.btn_continue;
            AppCompatButton btnContinue = (AppCompatButton) ViewBindings.findChildViewById(rootView, R.id.btn_continue);
            if (btnContinue != null) {
                id = R.id.header;
                // header, tv_permission and tvTitle are required to exist but are not passed to
                // the binding.
                if ((RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.header) != null) {
                    id = R.id.iv_back;
                    ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_back);
                    if (ivBack != null) {
                        id = R.id.sw_permission;
                        SwitchCompat swPermission = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.sw_permission);
                        if (swPermission != null) {
                            id = R.id.sw_permission_overlay;
                            SwitchCompat swPermissionOverlay = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.sw_permission_overlay);
                            if (swPermissionOverlay != null) {
                                id = R.id.tr_check;
                                TableRow trCheck = (TableRow) ViewBindings.findChildViewById(rootView, R.id.tr_check);
                                if (trCheck != null) {
                                    id = R.id.tr_check_overlay;
                                    TableRow trCheckOverlay = (TableRow) ViewBindings.findChildViewById(rootView, R.id.tr_check_overlay);
                                    if (trCheckOverlay != null) {
                                        id = R.id.tv_permission;
                                        if ((TextView) ViewBindings.findChildViewById(rootView, R.id.tv_permission) != null) {
                                            id = R.id.tvTitle;
                                            if ((TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle) != null) {
                                                // The root view is cast to RelativeLayout, so the
                                                // layout's top element must be one.
                                                return new SettingsCompactBinding((RelativeLayout) rootView, adsNative, btnContinue, ivBack,
                                                        swPermission, swPermissionOverlay, trCheck, trCheckOverlay);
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
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final boolean hasAllPermissions() {
        // Both the microphone runtime grant and the overlay grant must be present; either one
        // missing makes this false, which blocks Continue and leaves the microphone switch
        // unchecked in initViews.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED && Settings.canDrawOverlays(this);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101) {
            // A result of 0 equals PackageManager.PERMISSION_GRANTED; an empty array, as when the
            // request is interrupted, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                SavingPrefs.getInstance().setPref("KEY_PERMISSION", "1");
                AdsKt.logEvent(this, "allowed_record_permission");
                this.binding.swPermission.setChecked(true);
                this.binding.btnContinue.setOnClickListener(this);
                this.binding.swPermission.setEnabled(true);
                SavingPrefs.getInstance().setPref("KEY_ALLOW", String.valueOf(true));
                // Continue is revealed only when the overlay is also granted, so granting the
                // microphone alone keeps it hidden.
                if (hasAllPermissions()) {
                    this.binding.btnContinue.setVisibility(View.VISIBLE);
                }
            }
            else {
                // If both grants are already present the denial is ignored and the method returns,
                // which also skips the overlay sync at the end.
                if (hasAllPermissions()) {
                    return;
                }
                // Saving "0" and "false" makes the next initViews show the switch unchecked; the
                // dialog's positive button hands off to GoToSettingsListener.
                SavingPrefs.getInstance().setPref("KEY_PERMISSION", "0");
                this.binding.swPermission.setChecked(false);
                this.binding.swPermission.setEnabled(false);
                SavingPrefs.getInstance().setPref("KEY_ALLOW", String.valueOf(false));
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Record Permission");
                builder.setMessage("You must grant record permission to use the app");
                builder.setPositiveButton("GO TO SETTING", new GoToSettingsListener(this));
                builder.setNegativeButton("CANCEL", null);
                builder.show();
            }
        }
        if (requestCode == 5469) {
            // While the overlay is still not allowed, the settings screen and guide are opened
            // again rather than accepting the refusal.
            if (!Settings.canDrawOverlays(this)) {
                requestOverlayPermission();
            }
            else {
                this.binding.swPermissionOverlay.setChecked(true);
                this.binding.swPermissionOverlay.setEnabled(true);
                if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    this.binding.btnContinue.setVisibility(View.VISIBLE);
                }
                else {
                    // With the overlay granted but the microphone not, the microphone switch is
                    // shown off and disabled.
                    this.binding.swPermission.setChecked(false);
                    this.binding.swPermission.setEnabled(false);
                }
                Log.d("CheckPermission===", "Enable Overlay");
            }
        }
        // This runs for every request code, so any permission result also refreshes the overlay
        // switch when the grant is present.
        if (Settings.canDrawOverlays(this)) {
            this.binding.swPermissionOverlay.setChecked(true);
            this.binding.swPermissionOverlay.setEnabled(true);
            Log.d("CheckPermission===", "Enable Overlay");
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Paired with the disable call in requestOverlayPermission: returning from the settings
        // screen lands here and turns app-open handling back on for this activity.
        AppOpenManager.getInstance().enableAppResumeWithActivity(PermissionActivityScreen.class);
        // Re-reads the real grant on every resume so a permission given in system settings is
        // reflected and saved; this path only ever writes "1" and "true", never clears them.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            SavingPrefs.getInstance().setPref("KEY_PERMISSION", "1");
            this.binding.swPermission.setChecked(true);
            this.binding.btnContinue.setOnClickListener(this);
            this.binding.swPermission.setEnabled(true);
            SavingPrefs.getInstance().setPref("KEY_ALLOW", String.valueOf(true));
        }
        // On SDK 27 and below with no overlay grant, a DispatchRunnable is posted after 2000 ms;
        // on newer versions without the grant nothing is scheduled here.
        if (!Settings.canDrawOverlays(this) && Build.VERSION.SDK_INT <= 27) {
            new Handler().postDelayed(new DispatchRunnable(this, 1), 2000);
        } else if (Settings.canDrawOverlays(this)) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                this.binding.btnContinue.setVisibility(View.VISIBLE);
            } else {
                this.binding.swPermission.setChecked(false);
                this.binding.swPermission.setEnabled(false);
            }
            // This event is logged on every resume while the overlay grant holds, not only the
            // first time it is granted.
            AdsKt.logEvent(this, "allowed_overlay_permission");
            this.binding.swPermissionOverlay.setChecked(true);
            this.binding.swPermissionOverlay.setEnabled(true);
            Log.d("CheckPermission===", "Enable Overlay");
        }
    }


    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on each focus change after initViews, so the ad stays visible only while focused
        // and online, and only when the config enables it.
        if (hasFocus && AdmobUtils.isNetworkConnected(this) && AppConfig.nativePermission.equals("1")) {
            this.binding.adsNative.setVisibility(View.VISIBLE);
        }
        else {
            this.binding.adsNative.setVisibility(View.GONE);
        }
    }

    public final void requestOverlayPermission() {
        if (!Settings.canDrawOverlays(this)) {
            // The guide screen is started 500 ms later so it opens on top of the overlay settings
            // screen launched just below.
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    PermissionActivityScreen permissionActivityScreen = PermissionActivityScreen.this;
                    permissionActivityScreen.startActivity(new Intent(permissionActivityScreen, GuideActivityScreen.class));
                }
            }, 500);
            AppOpenManager.getInstance().disableAppResumeWithActivity(PermissionActivityScreen.class);
            // The package URI makes the system settings screen open on this app's own overlay
            // entry; the result comes back with request code 5469.
            startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName())), 5469);
        }
    }
}
