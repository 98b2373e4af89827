/*
 * A foreground service that raises the pocket alarm: it watches the accelerometer for a sharp move
 * and, on a later proximity event, starts torch, vibration, sound and PocketActivity. onCreate
 * reads the three on/off switches, posts the required notification, listens for unlocks and sets
 * media volume to max, and onStartCommand registers both sensor listeners. onSensorChanged joins
 * the two sensors through the motionDetected flag, the screen_on entry in pref_saving and the
 * shared SplashActivity.pocketAlarmReady flag. Torch output runs as torchTask on mainHandler or as
 * a steady torch on torchCameraId, and stopTorch undoes both.
 */
package com.galvetro.clap.finder.lostphone.whistle.services

import android.app.ForegroundServiceStartNotAllowedException
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper

import androidx.core.app.NotificationCompat

import app.clap.FlashBlinkTask
import app.clap.FlashSosTask
import app.clap.FlashStrobeTask
import app.miretra.PrefsWrapper
import app.miretra.SavingPrefs
import app.miretra.SoundPlayer
import compat.ResourceUtils

import com.galvetro.clap.finder.lostphone.whistle.App
import com.galvetro.clap.finder.lostphone.whistle.R
import com.galvetro.clap.finder.lostphone.whistle.view.activity.PocketActivity
import com.galvetro.clap.finder.lostphone.whistle.view.activity.SplashActivity

import kotlin.math.sqrt

class PocketRemovalService : Service(), SensorEventListener {
    private var sensorManager: SensorManager? = null
    private var proximitySensor: Sensor? = null
    private var accelerometer: Sensor? = null
    /**
     * Assigned only when an alarm starts with the torch switch on, so stopTorch does nothing to
     * the camera while it is null.
     */
    var cameraManager: CameraManager? = null

    /**
     * The blink, strobe or SOS runnable last posted on mainHandler; each mode removes the previous
     * one before posting its own, so only one pattern is queued at a time.
     */
    var torchTask: Runnable? = null

    private var appContext: Context? = null

    /**
     * The flash, vibrate and sound switches are read once in onCreate and compared with "1", so a
     * change made later only takes effect when the service is created again.
     */
    var flashSetting: String? = null
    var vibrateSetting: String? = null
    var soundSetting: String? = null
    private lateinit var defaultPreferences: PrefsWrapper
    /**
     * Set by the accelerometer branch and read by the proximity branch; this class only ever sets
     * it to true.
     */
    private var motionDetected = false
    /**
     * Compared with the acceleration magnitude minus gravity, in m/s². A magnitude of 12.5 gives
     * about 2.69 and is ignored, while 13.0 gives about 3.19 and counts as motion.
     */
    private val motionThreshold = 2.7f // Adjust threshold as needed
    /**
     * Wall-clock milliseconds of the last accepted motion, used for the one-second debounce.
     */
    private var lastMotionTime: Long = 0
    private lateinit var audioManager: AudioManager
    private var firstRun = true
    /**
     * Torch tasks and sound playback run on the main thread through this handler, and
     * removeCallbacks only cancels runnables posted through this same instance.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The user unlocked the phone: stores screen_on "1" in pref_saving, as the proximity handler
     * reads it.
     */
    val userPresentReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            SavingPrefs.setPref("screen_on", "1")
        }
    }

    companion object {
        /**
         * Torch mode used when FlashLightSetting2 has never been saved: 0 is the steady torch.
         */
        const val defaultMode =  0
        @JvmStatic
        fun toggleVibrationService(app: App, start: Boolean) {
            val serviceIntent = Intent(app, VibrationService::class.java)
            if (start) {
                // Start Foreground Service (Required on Android O and above)
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
                    try {
                        app.startForegroundService(serviceIntent)
                    } catch (e: ForegroundServiceStartNotAllowedException) {
                        // App not in a valid state to start foreground service (e.g. started from bg)
                    }
                }else{
                    try {
                        app.startForegroundService(serviceIntent)
                    } catch (e: Exception) {
                    }
                }
            }
            else {
                try {
                    app.stopService(serviceIntent) // Stop the Foreground Service
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Runs once per service instance, before onStartCommand, so sensors and switches are ready
     * when listeners are registered.
     */
    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        defaultPreferences = PrefsWrapper(this)
        proximitySensor = sensorManager!!.getDefaultSensor(Sensor.TYPE_PROXIMITY)
        accelerometer = sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

        flashSetting = defaultPreferences.getString("flashbox2")
        vibrateSetting = defaultPreferences.getString("vibratebox2")
        soundSetting = defaultPreferences.getString("soundbox2")

        defaultPreferences = PrefsWrapper(appContext)
        // The channel has to exist before the notification that names it is posted by
        // startForeground.
        val channel = NotificationChannel(
            "AntiTheftApp_Service",
            "Anti-Theft App",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        val manager = getSystemService(
            NotificationManager::class.java
        )
        manager!!.createNotificationChannel(channel)
        val notification = NotificationCompat.Builder(this, "AntiTheftApp_Service")
            .setContentTitle("Pocket Removal Detection Service")
            .setContentText("Service is running in the background")
            .setSmallIcon(R.mipmap.ic_launcher)
            .build()
        // Promotes the service to the foreground with notification id 1, which the system expects
        // after startForegroundService.
        startForeground(1, notification)
        val intentFilter = IntentFilter(Intent.ACTION_USER_PRESENT)
        ResourceUtils.registerReceiver(this, userPresentReceiver, intentFilter)
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        // Set media volume to max
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // Nothing in this class puts the earlier media volume back.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0)
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    /**
     * Turns the torch off on torchCameraId when a camera manager was obtained, logging
     * CameraAccessException, and then removes any pending torchTask. It is called from onDestroy
     * and from the timed stop runnables.
     */
    fun stopTorch() {
        try {
            if (cameraManager != null) {
                cameraManager!!.setTorchMode(torchCameraId, false)
            }
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
        if (torchTask != null) {
            mainHandler.removeCallbacks(torchTask!!)
        }
    }

    /**
     * Stops every input and output this service started itself: sensor events, the unlock
     * receiver, sound and torch.
     */
    override fun onDestroy() {
        super.onDestroy()
        sensorManager!!.unregisterListener(this)
        unregisterReceiver(userPresentReceiver)
        SoundPlayer.getInstance().stop()
        stopTorch()
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            val x = event.values[0]
            val y = event.values[1]
            val z = event.values[2]
            // Subtracting gravity makes a phone at rest read about 0, so only a jolt that raises
            // the total magnitude can pass the threshold; a drop that lowers it goes negative.
            val acceleration = sqrt(
                (x * x + y * y + z * z).toDouble()
            ).toFloat() - SensorManager.GRAVITY_EARTH

            val currentTime = System.currentTimeMillis()

            if (acceleration > motionThreshold) {
                // Example: motion at 1000 ms and again at 1500 ms; the second is ignored because
                // 500 is not above 1000, so lastMotionTime stays 1000.
                if (currentTime - lastMotionTime > 1000) { // 1 second debounce
                    lastMotionTime = currentTime
                    motionDetected = true
                }
            }
        }

        if (event.sensor.type == Sensor.TYPE_PROXIMITY) {
            val distance = event.values[0]
            // Readings from -4 to 4 inclusive count as near: 0 is near, 5 is far.
            val isNearby = distance >= -4.0f && distance <= 4.0f

            if (isNearby) {
                val prefs = App.getInstance().getSharedPreferences("pref_saving", MODE_PRIVATE)
                // screen_on is the string "1" once userPresentReceiver has seen an unlock. When it
                // is missing, the default is "0", meaning off.
                val isScreenOn = prefs.getString("screen_on", "0") == "1"
                // Near with screen_on "1" drops this event entirely. Far readings, or near ones
                // without a recorded unlock, go on to the alarm check.
                if (isScreenOn) {
                    return
                }
            }

            // pocketAlarmReady gates one alarm at a time. It is cleared here. Only the delayed
            // stop runnables in modes 2 and 3 set it back.
            if (motionDetected && SplashActivity.pocketAlarmReady) {
                SplashActivity.pocketAlarmReady = false
                PocketActivity.alarmActiveState.setValue( true)
                // The torch part only runs when the flash switch is "1"; vibration, sound and the
                // activity below are decided separately.
                val isTorchEnabled = flashSetting == "1"
                if (isTorchEnabled){
                    // Kept in the field so stopTorch can later switch the torch off.
                    cameraManager =
                        App.getInstance().getSystemService(CAMERA_SERVICE) as CameraManager

                    try {
                        // Mode is read from the preferences named after the package. A value other
                        // than 0 to 3 starts no torch output, while the rest of the alarm still
                        // runs.
                        val sharedPref: SharedPreferences = appContext!!.getSharedPreferences(
                            appContext!!.getPackageName(), MODE_MULTI_PROCESS
                        )
                        when (sharedPref.getInt(
                            "FlashLightSetting2",
                            defaultMode
                        )) {
                            // Steady torch on the first camera id, which is stored so stopTorch
                            // can turn that same camera off. No timed stop is scheduled in this
                            // mode.
                            0 -> {
                                if (torchTask != null) {
                                    mainHandler.removeCallbacks(torchTask!!)
                                }
                                torchCameraId = cameraManager!!.cameraIdList[0]
                                cameraManager!!.setTorchMode(torchCameraId, true)
                            }

                            // Blink pattern; like mode 0, no timed stop is scheduled here.
                            1 -> {
                                if (torchTask != null) {
                                    mainHandler.removeCallbacks(torchTask!!)
                                }
                                torchTask=FlashBlinkTask(this)
                                mainHandler.post(torchTask!!)
                            }

                            // Strobe pattern followed by a timed stop after KEY_TIME milliseconds,
                            // or 15000 when KEY_TIME is unset; KEY_TIME "30000" stops after 30
                            // seconds.
                            2 -> {
                                if (torchTask != null) {
                                    mainHandler.removeCallbacks(torchTask!!)
                                }
                                torchTask=FlashStrobeTask(this)
                                mainHandler.post(torchTask!!)

                                if (SavingPrefs.getPref("KEY_TIME") != null) {
                                    val handler = Handler(Looper.getMainLooper())
                                    val time: String = SavingPrefs.getPref("KEY_TIME")
                                    handler
                                        .postDelayed({
                                            SplashActivity.pocketAlarmReady = true
                                            if (torchTask != null) {
                                                mainHandler.removeCallbacks(torchTask!!)
                                            }
                                           stopTorch()
                                            toggleVibrationService(App.getInstance(), false)


                                            if (SoundPlayer.getInstance()
                                                    .getLooping()
                                            ) {
                                                SoundPlayer.getInstance()
                                                    .stop()
                                            }
                                        }, time.toInt().toLong())
                                } else {
                                    // Using a Handler to run our code once after 15 seconds

                                    val handler = Handler(Looper.getMainLooper())
                                    handler.postDelayed({
                                        SplashActivity.pocketAlarmReady = true
                                        if (torchTask != null) {
                                            mainHandler.removeCallbacks(torchTask!!)
                                        }
                                        stopTorch()
                                        toggleVibrationService(App.getInstance(), false)
                                        if (SoundPlayer.getInstance()
                                                .getLooping()
                                        ) {
                                            SoundPlayer.getInstance().stop()
                                        }
                                    }, 15000)
                                }
                            }

                            // SOS pattern with the same timed stop as mode 2: KEY_TIME
                            // milliseconds when set, else 15000.
                            3 -> {
                                if (torchTask != null) {
                                    mainHandler.removeCallbacks(torchTask!!)
                                }
                                torchTask=FlashSosTask(this)
                                mainHandler.post(torchTask!!)

                                if (SavingPrefs.getPref("KEY_TIME") != null) {
                                    val handler = Handler(Looper.getMainLooper())
                                    val time: String = SavingPrefs.getPref("KEY_TIME")
                                    handler
                                        .postDelayed({
                                            SplashActivity.pocketAlarmReady = true
                                            if (torchTask != null) {
                                                mainHandler.removeCallbacks(torchTask!!)
                                            }
                                            stopTorch()
                                            toggleVibrationService(App.getInstance(), false)
                                            if (SoundPlayer.getInstance()
                                                    .getLooping()
                                            ) {
                                                SoundPlayer.getInstance()
                                                    .stop()
                                            }
                                        }, time.toInt().toLong())
                                } else {
                                    // Using a Handler to run our code once after 15 seconds

                                    val handler = Handler(Looper.getMainLooper())
                                    handler.postDelayed({
                                        SplashActivity.pocketAlarmReady = true
                                        if (torchTask != null) {
                                            mainHandler.removeCallbacks(torchTask!!)
                                        }
                                        stopTorch()
                                        toggleVibrationService(App.getInstance(), false)


                                        if (SoundPlayer.getInstance()
                                                .getLooping()
                                        ) {
                                            SoundPlayer.getInstance().stop()
                                        }
                                    }, 15000)
                                }
                            }
                        }
                    } catch (e: CameraAccessException) {
                        e.printStackTrace()
                    }
                }
                // Starts VibrationService as a foreground service; the timed stops in modes 2 and
                // 3 stop it again.
                if (vibrateSetting == "1"){
                    val app: App = App.getInstance()
                    toggleVibrationService(app, true)

                }
                if (soundSetting == "1") {
                    // Posted to the main thread so playback starts there with this service as
                    // context.
                    mainHandler.post {
                        SoundPlayer.getInstance().play(this)
                    }
                }
                // NEW_TASK is needed to start an activity from a service context; CLEAR_TASK
                // clears any existing task for the activity, and the isService extra is set to
                // true.
                val intent = Intent(this, PocketActivity::class.java)
                startActivity(
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .putExtra("isService", true)
                )
            }
        }
    }


    /**
     * Stays empty until torch mode 0 picks a camera; stopTorch passes whatever it holds.
     */
    var torchCameraId = ""
    /**
     * Each start command registers both listeners with normal delay; any registration exception is
     * swallowed and the service still returns START_STICKY.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        try {
            // Register the proximity sensor
            sensorManager!!.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL)
            // Register the accelerometer
            sensorManager!!.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)

        } catch (e: Exception) {
        }
        // START_STICKY asks the system to recreate the service after it is killed; that restart
        // passes a null intent.
        return START_STICKY
    }
}
