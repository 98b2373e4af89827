/*
 * Runs the permission screen where the user grants the overlay permission and the record-audio
 * permission, and each grant is shown by ticking a switch. initViews attaches click handlers and,
 * when the `nativePermission` config value is "1", loads a native ad into the frame container.
 * onWindowFocusChanged then shows or hides that container by focus, network state and the same
 * flag. The overlay grant is asked for through the system settings screen with request code 5469,
 * and onResume re-checks it each time the screen comes back. App-open resume handling is switched
 * off for this activity before settings opens and switched back on in onResume.
 */
package com.galvetro.clap.finder.lostphone.whistle.view.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SwitchCompat
import app.ads.logEvent
import app.ads.loadNativeAd
import app.ads.nativeAdUnitFourth
import app.binding.SettingsBinding
import app.click.BaseBindingActivity
import app.click.ContinueVibrateClickListener
import app.click.FlashlightClickListener
import app.click.FlashlightRecordClickListener
import app.click.PermissionVibrateClickListener
import app.click.WaveformClickListener
import androidx.viewbinding.ViewBindings
import compat.ResourceUtils
import config.AppConfig
import viewmodel.ServiceController
import com.galvetro.clap.finder.lostphone.whistle.R
import com.vapp.admoblibrary.ads.AdmobUtils
import com.vapp.admoblibrary.ads.AppOpenManager
import com.vapp.admoblibrary.ads.admobnative.enumclass.GoogleENative

class PermisionPocketActivity : BaseBindingActivity<SettingsBinding, ServiceController>() {

    /**
     * Only a record-audio result that arrives with this request code and a granted first entry
     * ticks the second switch in onRequestPermissionsResult.
     */
    val recordPermissionRequestCode = 101

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun getViewModelClass() = ServiceController::class.java




    override fun initViews() {
        // A view keeps only the last click listener set on it, so the listener set on iconImage
        // further down replaces this one.
        binding.iconImage.setOnClickListener(PermissionVibrateClickListener(this, 1));
        logEvent(this, "permission_screen")
       val intent = Intent(this, HomeActivityScreen::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        binding.actionButton.setOnClickListener(ContinueVibrateClickListener(this, 1));
        binding.iconImage.setOnClickListener(WaveformClickListener(this, 1));
        binding.rowOne.setOnClickListener(FlashlightClickListener(this, 1));
        binding.rowTwo.setOnClickListener( FlashlightRecordClickListener(this, 1));
        binding.titleText.setSelected(true)
        // The ad loads only when the config value is exactly "1"; any other value, including an
        // empty one, collapses the container with GONE so it takes no layout space.
        if (AppConfig.nativePermission.equals("1")) {
            binding.frameContainer.setVisibility(View.VISIBLE)
            loadNativeAd(
                this,
                binding.frameContainer,
                nativeAdUnitFourth,
                R.layout.ad_template_medium_bot,
                GoogleENative.UNIFIED_MEDIUM
            )


        } else {
            binding.frameContainer.setVisibility(View.GONE)
        }

    }


    /**
     * Both checks must pass, so a missing overlay grant gives false even when record audio is
     * granted.
     */
    fun hasOverlayAndRecordPermission(): Boolean {
        return Settings.canDrawOverlays(this) && ResourceUtils.checkPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 5469 is the code requestOverlayPermission passes to startActivityForResult; if this
        // callback arrives with it and the grant is still absent, the settings screen is opened
        // again.
        if (requestCode == 5469) {
            if (!Settings.canDrawOverlays(this)) {
                requestOverlayPermission()
            } else {
                binding.firstSwitch.isChecked = true
                binding.firstSwitch.isEnabled = true
                Log.d("CheckPermission===", "Enable Overlay")
                logEvent(this, "allowed_overlay_permission")
            }
        }
        // This check runs for any request code, so every permission result also re-syncs the first
        // switch with the current overlay state.
        if (Settings.canDrawOverlays(this)) {
            binding.firstSwitch.isChecked = true
            binding.firstSwitch.isEnabled = true
            Log.d("CheckPermission===", "Enable Overlay")
        }

        // grantResults is empty when a request is interrupted, and the size check keeps the index
        // read from throwing; only the first result is inspected.
        if (requestCode ==   recordPermissionRequestCode && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            logEvent(this, "allowed_record_permission")
            binding.secondSwitch.isChecked = true
            binding.secondSwitch.isEnabled = true
        }
    }

    // Looks up every required child view and reports the first one that is missing.
    override fun createBinding(): SettingsBinding {
        val view = layoutInflater.inflate(R.layout.activity_permision_pocket, null, false)
        // The header, rl_check and tvTitle views are checked for presence but are not passed to
        // the binding.
        var missingId = R.id.ads_native
        val adsNative = ViewBindings.findChildViewById<View>(view, R.id.ads_native) as FrameLayout?
        if (adsNative != null) {
            missingId = R.id.btn_continue
            val btnContinue = ViewBindings.findChildViewById<View>(view, R.id.btn_continue) as AppCompatButton?
            if (btnContinue != null) {
                missingId = R.id.header
                if ((ViewBindings.findChildViewById<View>(view, R.id.header) as RelativeLayout?) != null) {
                    missingId = R.id.iv_back
                    val ivBack = ViewBindings.findChildViewById<View>(view, R.id.iv_back) as ImageView?
                    if (ivBack != null) {
                        missingId = R.id.rl_check
                        if ((ViewBindings.findChildViewById<View>(view, R.id.rl_check) as RelativeLayout?) != null) {
                            missingId = R.id.sw_permission
                            val swPermission = ViewBindings.findChildViewById<View>(view, R.id.sw_permission) as SwitchCompat?
                            if (swPermission != null) {
                                missingId = R.id.sw_permission_record
                                val swPermissionRecord = ViewBindings.findChildViewById<View>(view, R.id.sw_permission_record) as SwitchCompat?
                                if (swPermissionRecord != null) {
                                    missingId = R.id.tr_check
                                    val trCheck = ViewBindings.findChildViewById<View>(view, R.id.tr_check) as TableRow?
                                    if (trCheck != null) {
                                        missingId = R.id.tr_check_record
                                        val trCheckRecord = ViewBindings.findChildViewById<View>(view, R.id.tr_check_record) as TableRow?
                                        if (trCheckRecord != null) {
                                            missingId = R.id.tv_permission
                                            val tvPermission = ViewBindings.findChildViewById<View>(view, R.id.tv_permission) as TextView?
                                            if (tvPermission != null) {
                                                missingId = R.id.tvTitle
                                                if ((ViewBindings.findChildViewById<View>(view, R.id.tvTitle) as TextView?) != null) {
                                                    return SettingsBinding(
                                                        view as RelativeLayout, adsNative, btnContinue, ivBack,
                                                        swPermission, swPermissionRecord, trCheck, trCheckRecord, tvPermission
                                                    )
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
        // getResourceName returns the full "package:type/entry" name, so the message names the
        // missing view and not just its number.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()
        // This pairs with the disable call in requestOverlayPermission, so app-open resume
        // handling is back on whenever the screen is visible.
        AppOpenManager.getInstance().enableAppResumeWithActivity(PermisionPocketActivity::class.java)
        // On API 27 and below, a missing overlay grant re-opens settings 2000 ms after every
        // resume; on newer APIs a missing grant leads to no action here.
        if (!Settings.canDrawOverlays(this)&& Build.VERSION.SDK_INT<=27){
            Handler().postDelayed({ requestOverlayPermission() }, 2000)
        }else if (Settings.canDrawOverlays(this)) {
            // Because this runs on every resume while the grant holds, the event is logged again
            // each time the screen comes back.
            logEvent(this, "allowed_overlay_permission")
            binding.firstSwitch.isChecked = true
            binding.actionButton.visibility = View.VISIBLE
            if (hasOverlayAndRecordPermission()) {
                binding.actionButton.visibility = View.VISIBLE

            }

        }

    }
    /**
     * The container shows only while focused and online, and only when the config flag that
     * initViews reads enables it.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && AdmobUtils.isNetworkConnected(this) && AppConfig.nativePermission.equals("1")) {
            binding.frameContainer.visibility = View.VISIBLE
        } else {
            binding.frameContainer.visibility = View.GONE
        }
    }

    fun requestOverlayPermission() {
        if (!Settings.canDrawOverlays(this)) {
            // About 500 ms after the settings screen is launched, the grant is checked once more
            // and the first switch is ticked if it is now held.
            Handler().postDelayed({
                if (Settings.canDrawOverlays(this)) {
                    binding.firstSwitch.isChecked = true
                }
            }, 500)
            AppOpenManager.getInstance()
                .disableAppResumeWithActivity(PermisionPocketActivity::class.java)
            // The package URI makes the settings screen open on this app's own overlay entry.
            startActivityForResult(
                Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + packageName)
                ), 5469
            )
        }
    }
}
