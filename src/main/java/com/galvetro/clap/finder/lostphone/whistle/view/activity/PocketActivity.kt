/*
 * Runs the pocket mode screen, which has two modes picked by the "isService" boolean extra.
 * Without the extra, and when PocketRemovalService is not already running, a coroutine counts down
 * from countdownSeconds. It shows each second in tvActive on the UI thread, then starts the
 * service and posts true to countdownFinishedState. With the extra set, the screen shows its stop
 * controls and registers a shared volume-change receiver, which onDestroy unregisters. The
 * companion object holds the LiveData, the countdown job and the running flag, so they are shared
 * by every instance of the screen and outlive any one of them. stopAlarm stops the service, turns
 * the torch off and turns vibration off.
 */
package com.galvetro.clap.finder.lostphone.whistle.view.activity

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import app.ads.logEvent
import app.binding.PocketBinding
import app.click.BaseBindingActivity
import app.click.FlashlightClickListener
import app.click.PocketObserver
import app.click.PocketStateObserver
import app.click.WaveformClickListener
import androidx.viewbinding.ViewBindings
import viewmodel.ServiceController
import app.work.repeatWork
import com.galvetro.clap.finder.lostphone.whistle.App
import com.galvetro.clap.finder.lostphone.whistle.R
import com.galvetro.clap.finder.lostphone.whistle.services.PocketRemovalService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class PocketActivity : BaseBindingActivity<PocketBinding, ServiceController>() {


    override fun getViewModelClass() = ServiceController::class.java

    private var cameraManager: CameraManager? = null
    /**
     * This is filled in initViews with the first camera id, and stopAlarm uses it to switch the
     * torch off.
     */
    private var cameraId: String = ""

    val handler = Handler()

    val coroutineScope = CoroutineScope(Dispatchers.IO)




    /**
     * A failing torch call is caught, so vibration is still turned off after the service has been
     * stopped.
     */
    fun stopAlarm() {
        stopService(Intent(this, PocketRemovalService::class.java))
        try {
            cameraManager?.setTorchMode(cameraId, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ServiceController.setVibrate(this,false)
    }


    override fun initViews() {
        // The observer is tied to this activity's lifecycle, so it receives values only while the
        // screen is started.
        countdownFinishedState.observe(this, PocketObserver());



        // These are the countdown-mode visibilities; the alert branch below overrides them.
        binding.pressButton.setVisibility(View.GONE)
        binding.pocketTitle.setVisibility(View.GONE)
        binding.ivShadow.setVisibility(View.VISIBLE)
        binding.tvDeActive2.setVisibility(View.GONE)
        binding.ivShadow2.setVisibility(View.GONE)

        cameraManager = App.getInstance().getSystemService(
            Context.CAMERA_SERVICE
        ) as CameraManager
        // The first id in the list is taken, and a device that reports no cameras makes this index
        // throw.
        cameraId = cameraManager!!.getCameraIdList()[0]

        if(intent.getBooleanExtra("isService",false)){
            logEvent(this, "pocket_alert_screen")


            binding.tvActive.setVisibility(View.GONE)
            binding.ivShadow.setVisibility(View.GONE)
            binding.tvDeActive2.setVisibility(View.VISIBLE)
            binding.ivShadow2.setVisibility(View.VISIBLE)
            binding.pressButton.setVisibility(View.VISIBLE)
            binding.pocketTitle.setVisibility(View.VISIBLE)
            binding.ivGuide.setVisibility(View.GONE)
            binding.rlGuide.setVisibility(View.GONE)
            binding.tvActive.setTextSize(30f)
            binding.tvActive.setText(getString(R.string.tv_stop))


            binding.tvDeActive2.setOnClickListener(WaveformClickListener(this, 2));
            val intentFilter = IntentFilter("android.media.VOLUME_CHANGED_ACTION")
            // From API 33 a runtime receiver must declare whether it is exported;
            // RECEIVER_EXPORTED lets broadcasts sent by the system and by other apps reach it.
            if (Build.VERSION.SDK_INT >= 33) {
                registerReceiver(volumeChangeReceiver, intentFilter,Context.RECEIVER_EXPORTED)
            }else{
                registerReceiver(volumeChangeReceiver, intentFilter)
            }


        }else{
            logEvent(this, "pocket_countdown_screen")
            // If the alert service is already running, no countdown starts, and only the
            // deactivate view gets a handler.
            if(!isServiceRunning(PocketRemovalService::class.java)) {
                // Counts down once per second, then starts the pocket alert service.
                countdownJob = repeatWork(CoroutineScope(Dispatchers.IO)) {
                    // Starting from 5, the loop shows 5, 4, 3, 2 and 1 one second apart, reaches 0
                    // after five seconds, starts the service, then decrements to -1 and exits.
                    while (countdownSeconds >= 0) {
                        // The value is copied so that the UI runnable shows the number from this
                        // tick and not the value left after the decrement below.
                        val current = countdownSeconds
                        if(current == 0) {
                            logEvent(this@PocketActivity, "start_pocket_countdown_alert")
                            startService(Intent(this@PocketActivity, PocketRemovalService::class.java));
                            // postValue is used because this runs on an IO thread, and setValue
                            // would throw off the main thread.
                            countdownFinishedState.postValue(true)
                            isCountdownRunning = false
                        } else {
                            isCountdownRunning = true
                            // View changes must run on the main thread, and the coroutine runs on
                            // the IO dispatcher.
                            runOnUiThread {
                                binding.tvActive.setVisibility(View.VISIBLE)
                                binding.tvActive.setText(""+current)
                            }
                        }
                        countdownSeconds--
                        delay(1000)
                    }
                }
            }else{
                binding.tvDeActive2.setOnClickListener(FlashlightClickListener(this, 2));
            }
            // The alarm state is observed only in countdown mode; alert mode does not subscribe to
            // it.
            alarmActiveState.observe(this, PocketStateObserver(this));
        }
    }

    // Looks up every required child view and reports the first one that is missing.
    override fun createBinding(): PocketBinding {
        val view = layoutInflater.inflate(R.layout.activity_pocket, null, false)
        // The two ln_warnning views are checked for presence but are not passed to the binding.
        var missingId = R.id.iv_guide
        val ivGuide = ViewBindings.findChildViewById<View>(view, R.id.iv_guide) as ImageView?
        if (ivGuide != null) {
            missingId = R.id.iv_shadow
            val ivShadow = ViewBindings.findChildViewById<View>(view, R.id.iv_shadow) as TextView?
            if (ivShadow != null) {
                missingId = R.id.iv_shadow2
                val ivShadow2 = ViewBindings.findChildViewById<View>(view, R.id.iv_shadow2) as TextView?
                if (ivShadow2 != null) {
                    missingId = R.id.ln_warnning_1
                    if ((ViewBindings.findChildViewById<View>(view, R.id.ln_warnning_1) as LinearLayoutCompat?) != null) {
                        missingId = R.id.ln_warnning_2
                        if ((ViewBindings.findChildViewById<View>(view, R.id.ln_warnning_2) as LinearLayoutCompat?) != null) {
                            missingId = R.id.pocket_title
                            val pocketTitle = ViewBindings.findChildViewById<View>(view, R.id.pocket_title) as TextView?
                            if (pocketTitle != null) {
                                missingId = R.id.press_button
                                val pressButton = ViewBindings.findChildViewById<View>(view, R.id.press_button) as TextView?
                                if (pressButton != null) {
                                    missingId = R.id.rl_guide
                                    val rlGuide = ViewBindings.findChildViewById<View>(view, R.id.rl_guide) as RelativeLayout?
                                    if (rlGuide != null) {
                                        missingId = R.id.tvActive
                                        val tvActive = ViewBindings.findChildViewById<View>(view, R.id.tvActive) as TextView?
                                        if (tvActive != null) {
                                            missingId = R.id.tv_deActive2
                                            val tvDeActive2 = ViewBindings.findChildViewById<View>(view, R.id.tv_deActive2) as TextView?
                                            if (tvDeActive2 != null) {
                                                return PocketBinding(
                                                    view as ConstraintLayout, ivGuide, ivShadow, ivShadow2, pocketTitle,
                                                    pressButton, rlGuide, tvActive, tvDeActive2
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
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    /**
     * The running services are compared by fully qualified class name. From API 26,
     * getRunningServices still lists the caller's own services, which covers this app's service.
     */
    fun isServiceRunning(serviceClass: Class<*>): Boolean {
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager

        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }

    companion object {
        /**
         * This is touched in onBackPressed and onDestroy only while isCountdownRunning is true,
         * and only the countdown body sets that flag.
         */
        lateinit var countdownJob: Job
        @JvmField
        val alarmActiveState = MutableLiveData(false)
        @JvmField
        val countdownFinishedState = MutableLiveData(false)
        /**
         * The flag is true on every non-zero tick and false once the countdown reaches 0, which
         * tells back navigation whether a job is live.
         */
        var isCountdownRunning = false;

        /**
         * A single receiver instance is shared by all screens; it is registered in alert mode and
         * unregistered in onDestroy under the same condition.
         */
        val volumeChangeReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if(intent?.action == "android.media.VOLUME_CHANGED_ACTION"){
                    abortBroadcast
                }
            }
        }

    }

    /**
     * Each instance starts at 5, and onBackPressed restores 5 after cancelling a live countdown.
     */
    var countdownSeconds = 5

    override fun onBackPressed() {
        // Going back during the countdown cancels the job, so the alert service is not started.
        if (isCountdownRunning) {
            countdownJob.cancel(null)
            countdownSeconds = 5
            super.onBackPressed()
        } else {

            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Alert mode registered the volume receiver in initViews; a countdown still ticking is
        // cancelled as onBackPressed does, so it cannot start the service after the screen is gone.
        if (intent.getBooleanExtra("isService", false)) {
            unregisterReceiver(volumeChangeReceiver)
        } else if (isCountdownRunning) {
            countdownJob.cancel(null)
        }
    }


}
