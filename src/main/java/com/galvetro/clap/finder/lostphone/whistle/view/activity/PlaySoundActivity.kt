/*
 * Runs the detail screen for one sound. It shows the avatar and name passed in the intent, a
 * seekbar tied to the music stream volume, four duration chips and a switch that turns those
 * controls on or off. onCreate builds the view binding by hand, picks one of two layout variants
 * from the stored "main_mode", and restores the chosen duration from SavingPrefs. If VocalService
 * is running, onCreate stops it along with the player, vibration, torch and detector flags. A
 * volume-change receiver and the seekbar listener keep the stream volume and the "volume" and
 * "MAX_VOLUME" prefs in step. Play, apply, back and switch events go to listener classes that
 * receive this activity.
 */
package com.galvetro.clap.finder.lostphone.whistle.view.activity

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider

import com.galvetro.clap.finder.lostphone.whistle.R
import com.galvetro.clap.finder.lostphone.whistle.services.VocalService
import com.vapp.admoblibrary.ads.AdmobUtils
import com.vapp.admoblibrary.ads.admobnative.enumclass.GoogleENative

import app.miretra.ClapDetector
import app.miretra.PrefsWrapper
import app.miretra.SavingPrefs
import app.miretra.SoundPlayer

import app.ads.bannerAdUnitFirst
import app.ads.bannerAdUnitSecond
import app.ads.loadBanner
import app.ads.loadCollapsibleBanner
import app.ads.loadNativeAd
import app.ads.logEvent
import app.ads.nativeAdUnitSixth

import app.binding.ActivityPlaySoundBinding

import app.click.ApplyClickListener
import app.click.ApplySoundClickListener
import app.click.MainClickListener
import app.click.ScreenClickListener
import app.click.SoundCheckedListener

import app.findphone.screen.FindPhoneFragment

import config.AppConfig
import compat.ResourceUtils
import runtime.support.ModeHolder
import androidx.viewbinding.ViewBindings
import viewmodel.ServiceController

/**
 * Implements View.OnClickListener only for the four duration chips; every other click goes to a
 * separate listener object.
 */
class PlaySoundActivity : AppCompatActivity() , View.OnClickListener{

  lateinit var binding: ActivityPlaySoundBinding
  /**
   * Chip currently marked as chosen. It stays null until selectDurationByKey or a chip click sets
   * it, and while it is null updateSelectedDuration does nothing.
   */
  var selectedDurationView: TextView? = null
  lateinit var defaultPreferences: PrefsWrapper

  @JvmField
  var soundNameRes = R.string.cat_des
  var avatarRes = R.drawable.ic_cat
  @JvmField
  var durationIndex = 0
  /**
   * Duration in milliseconds as text, compared against the literals "15000", "30000", "60000" and
   * "120000".
   */
  var durationMs = "15000"

  @JvmField
  var soundId = ""

  lateinit var viewModel: ServiceController
  /**
   * Both camera fields are set inside a try block in onCreate and stay uninitialized when no
   * camera can be found.
   */
  lateinit var camManager: CameraManager
  lateinit var cameraId: String

  companion object{
    /**
     * Companion LiveData, so one instance is shared by every PlaySoundActivity in the process. It
     * starts at false.
     */
    @JvmField
    val playingState = MutableLiveData(false)
  }

  /**
   * Current volume as a percentage of the stream's min..max range, computed by volumeReceiver.
   */
  var scaledVolume: Int = 0
  lateinit var audioManager: AudioManager

  /**
   * Keeps the seekbar in step with the system volume while the screen is registered for volume
   * broadcasts.
   */
  val volumeReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      // Reassigns the lateinit audioManager field on each broadcast, so the field is ready before
      // it is first read.
      audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
      if (intent.action == "android.media.VOLUME_CHANGED_ACTION") {
        //Handle the volume change here

        var currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        // getStreamMinVolume exists only from API 28; on older releases the minimum is taken as 0.
        val minLevel = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) audioManager.getStreamMinVolume(
                AudioManager.STREAM_MUSIC
        ) else 0
        val maximumVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // Saved so that onResume can restore the seekbar's maximum.
        SavingPrefs.setPref("MAX_VOLUME", maximumVolume.toString())
        // Integer math. For example, with min 1, max 15 and current 8: (7*100)/14 = 50.
        scaledVolume = ((currentVolume - minLevel) * 100) / (maximumVolume - minLevel)
        // The seekbar counts raw stream steps, not percent.
        binding.seekbar.max = maximumVolume
        Log.i("scaledVolume", scaledVolume.toString())
        // A saved KEY_CURRENT_VOLUME wins over the live volume. onResume removes that key after
        // using it once.
        if (SavingPrefs.getPref("KEY_CURRENT_VOLUME") != null) {
          currentVolume = (SavingPrefs.getPref("KEY_CURRENT_VOLUME")).toInt()
        }
        // When the value changes, this fires the seekbar listener, which writes the same value
        // back to the stream and to the "volume" pref.
        binding.seekbar.progress = currentVolume
      }
    }
  }

  @SuppressLint("WrongConstant")
  override fun onCreate(savedInstanceState: Bundle?) {
    // Immersive full-screen flags; onWindowFocusChanged sets the same flags again.
    window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        or View.SYSTEM_UI_FLAG_FULLSCREEN)
    super.onCreate(savedInstanceState)
    // Inflated with no parent; the binding is assembled by hand from the child lookups below.
    val rootView = layoutInflater.inflate(R.layout.activity_play_sound, null, false)
    // Resolves a required child of the inflated layout, failing on the first missing one
    @Suppress("UNCHECKED_CAST")
    fun <T : View> requireChild(id: Int): T =
      ViewBindings.findChildViewById<View>(rootView, id) as T?
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    val btnApply: TextView = requireChild(R.id.btnApply)
    val btnPlay: LinearLayout = requireChild(R.id.btnPlay)
    val btnPlay2: LinearLayout = requireChild(R.id.btnPlay2)
    val frBanner: FrameLayout = requireChild(R.id.frBanner)
    val frNative: FrameLayout = requireChild(R.id.frNative)
    val imBck: ImageView = requireChild(R.id.imBck)
    val imPlay: ImageView = requireChild(R.id.imPlay)
    val imPlay2: ImageView = requireChild(R.id.imPlay2)
    val imageView: ImageView = requireChild(R.id.image_view)
    val imageView2: ImageView = requireChild(R.id.image_view2)
    val line: View = requireChild(R.id.line)
    val lnSound: LinearLayout = requireChild(R.id.ln_sound)
    // These three views, and tr_sound below, are only checked for presence and are not kept.
    requireChild<RelativeLayout>(R.id.rl_image_play)
    requireChild<RelativeLayout>(R.id.rl_img_2)
    requireChild<RelativeLayout>(R.id.rlTop)
    val seekbar: SeekBar = requireChild(R.id.seekbar)
    val soundbox: SwitchCompat = requireChild(R.id.soundbox)
    requireChild<LinearLayout>(R.id.tr_sound)
    val tv15s: TextView = requireChild(R.id.tv_15s)
    val tv1m: TextView = requireChild(R.id.tv_1m)
    val tv2m: TextView = requireChild(R.id.tv_2m)
    val tv30s: TextView = requireChild(R.id.tv_30s)
    val tvDuration: TextView = requireChild(R.id.tv_duration)
    val tvNameAudio: TextView = requireChild(R.id.tvNameAudio)
    val tvPlay: TextView = requireChild(R.id.tvPlay)
    val tvPlay2: TextView = requireChild(R.id.tvPlay2)
    val tvSound: TextView = requireChild(R.id.tvSound)
    val tvVolume: TextView = requireChild(R.id.tv_volume)
    // Arguments must follow the order of the ActivityPlaySoundBinding constructor; the root is
    // cast to ConstraintLayout.
    binding = ActivityPlaySoundBinding(
      rootView as ConstraintLayout, btnApply, btnPlay, btnPlay2, frBanner, frNative,
      imBck, imPlay, imPlay2, imageView, imageView2, line, lnSound, seekbar, soundbox,
      tv15s, tv1m, tv2m, tv30s, tvDuration, tvNameAudio, tvPlay, tvPlay2, tvSound, tvVolume
    )
    viewModel = ViewModelProvider(this).get(ServiceController::class.java)
    setContentView(binding.root)
    logEvent(this,"sound_detail_screen")
    FindPhoneFragment.soundPlaying = false
    // The native ad loads only when the flag is "1". Otherwise the frame is made INVISIBLE, so it
    // still takes up space.
    if (AppConfig.nativeCustomPlaySound == "1"){
      val adframe = binding.frNative
      loadNativeAd(this,adframe,nativeAdUnitSixth,R.layout.ad_template_small_bot, GoogleENative.UNIFIED_SMALL)
    } else {
      binding.frNative.visibility = View.INVISIBLE
    }

    defaultPreferences = PrefsWrapper(this)
    val modeHolder = ModeHolder()
    // The stored mode is parsed with toInt, which throws on non-numeric text.
    modeHolder.mode = defaultPreferences.getString("main_mode").toInt()

    // Mode 1 shows the first avatar, the first play button and the sound row. Any other mode shows
    // the second avatar and play button and hides the sound row.
    if (modeHolder.mode == 1){
      binding.imageView.visibility = View.VISIBLE
      binding.btnPlay.visibility = View.VISIBLE
      binding.imageView2.visibility = View.GONE
      binding.btnPlay2.visibility = View.GONE
      binding.lnSound.visibility = View.VISIBLE


    }else{
      binding.imageView.visibility = View.GONE
      binding.btnPlay.visibility = View.GONE
      binding.imageView2.visibility = View.VISIBLE
      binding.btnPlay2.visibility = View.VISIBLE
      binding.lnSound.visibility = View.GONE
    }

    binding.tvNameAudio.isSelected = true
    binding.imBck.setOnClickListener(ApplyClickListener(this, 2))
    // Missing extras fall back to the cat name and icon.
    soundNameRes = intent.getIntExtra("nameSound", R.string.cat_des)
    avatarRes = intent.getIntExtra("avatar", R.drawable.ic_cat)
    soundId = intent.getStringExtra("soundID")!!
    binding.tvNameAudio.setText(soundNameRes)
    binding.imageView.setImageResource(avatarRes)
    binding.imageView2.setImageResource(avatarRes)
    // Example: a KEY_TIME of "60000" gives index 2 and selects tv1m. An unknown value such as
    // "45000" gives index 0 but matches no chip, so selectedDurationView stays null.
    if (SavingPrefs.getPref("KEY_TIME") != null) {
      durationMs = (SavingPrefs.getPref("KEY_TIME"))
      durationIndex = when (durationMs) {
        "15000" -> 0
        "30000" -> 1
        "60000" -> 2
        "120000" -> 3
        else -> 0
      }
      // This only records the chip. Its styling is applied by updateSelectedDuration, which
      // enable/disableControls call next, so this must run before the soundbox block.
      selectDurationByKey(durationMs)

    } else {
      durationMs = "15000"
      selectDurationByKey("15000")
    }
    //=========================SoundBox
    if (defaultPreferences.getString(if (modeHolder.mode == 1) "soundbox" else "soundbox2") == "0"){
      binding.soundbox.isChecked = false
      disableControls()
    }else{
      binding.soundbox.isChecked = true
      enableControls()
    }
//============================Volume Listener
    val filter = IntentFilter()
    filter.addAction("android.media.VOLUME_CHANGED_ACTION")
    // This local shadows the audioManager field.
    val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      // From Android 13 a receiver registered at runtime must carry an export flag;
      // RECEIVER_EXPORTED is passed here.
      registerReceiver(volumeReceiver, filter, RECEIVER_EXPORTED)

    }
    else {
      registerReceiver(volumeReceiver, filter)
    }
    // The maximum comes from the live music stream.
    binding.seekbar.max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    binding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
      override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Every progress change, by the user or by code, is stored as "volume" and applied to
        // STREAM_MUSIC with no flags, so no system volume UI appears.
        SavingPrefs.setPref("volume",progress.toString())
        Log.i("seekbar volume",progress.toString())
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        Log.i("setVolume",progress.toString())
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
      }

      override fun onStartTrackingTouch(seekBar: SeekBar) {
      }

      override fun onStopTrackingTouch(seekBar: SeekBar) {
      }
    })
    //===================================================
    binding.tvDuration.isSelected = true
    binding.soundbox.setOnCheckedChangeListener(SoundCheckedListener(this))
    binding.tv15s.setOnClickListener(this)
    binding.tv30s.setOnClickListener(this)
    binding.tv1m.setOnClickListener(this)
    binding.tv2m.setOnClickListener(this)
    // Only one of the two play buttons is visible, depending on the mode. Each gets its own
    // listener type, and the integer 2 is passed to both as it stands.
    binding.btnPlay.setOnClickListener(MainClickListener(this, 2))
    binding.btnPlay2.setOnClickListener(ScreenClickListener(this, 2))
    // The mode holder is passed so the apply listener can see the current mode.
    binding.btnApply.setOnClickListener(ApplySoundClickListener(this,modeHolder))
//============================CameraManage============
    try {
      camManager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
      // Takes the first camera id. An empty list throws here; the catch swallows it and leaves
      // cameraId uninitialized.
      cameraId = camManager.cameraIdList[0]
    }catch (_: Exception){}
    val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
    var serviceRunning = false
    // Since API 26, getRunningServices returns at least the caller's own services, which is all
    // this search for VocalService needs.
    for (service in manager.getRunningServices(Int.MAX_VALUE)) {
      if (VocalService::class.java.name == service.service.className) {
        serviceRunning = true
      }
    }
    // Shutdown order: the StopService flag is set, the player stops, vibration goes off, the
    // detector is marked not running, the service is stopped, and finally the torch and recording
    // flag are cleared.
    if (serviceRunning){
      defaultPreferences.putString("StopService","1")
      SoundPlayer.getInstance().stop()

      ServiceController.setVibrate(this, false)
      ClapDetector.running = false
      defaultPreferences.putString("StopService","1")
      stopService(Intent(this, VocalService::class.java))
      ServiceController.setVibrate(this, false)
      // With no camera, cameraId is uninitialized here, and that failure is caught too.
      try {
        camManager.setTorchMode(cameraId, false)
      } catch (e: Exception) {
        e.printStackTrace()
      }
      ClapDetector.recording = false
    }
    // "2" loads a collapsible banner with the first unit and "1" a standard banner with the
    // second. Any other value, or no network, hides both the banner frame and its divider line.
    if (AdmobUtils.isNetworkConnected(this)) {
      if (AppConfig.bannerPlaySound == "2"){
        loadCollapsibleBanner(this, bannerAdUnitFirst,binding.frBanner,binding.line)

      }  else if (AppConfig.bannerPlaySound == "1"){
        loadBanner(this, bannerAdUnitSecond,binding.frBanner,binding.line)

      } else {
        binding.frBanner.visibility = View.GONE
        binding.line.visibility = View.GONE
      }
    }
    else {
      binding.frBanner.visibility = View.GONE
      binding.line.visibility = View.GONE
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Stops the shared player when the screen is destroyed, whether or not it was playing.
    SoundPlayer.getInstance().stop()
  }
  override fun onPause() {
    super.onPause()
    // Pairs with the registration in onResume; this also drops the one made in onCreate.
    unregisterReceiver(volumeReceiver)
    // If sound is playing on pause, it is stopped and both play buttons go back to the play icon
    // and label, so the screen shows stopped when it returns.
    if (SoundPlayer.getInstance().isPlaying) {
      ClapDetector.recording = false
      SoundPlayer.getInstance().stop()
      binding.imPlay.setImageResource(R.drawable.play)
      binding.tvPlay.text = getString(R.string.play)

      binding.imPlay2.setImageResource(R.drawable.play)
      binding.tvPlay2.text = getString(R.string.play)
    }
  }

  /**
   * Registers the volume receiver again and rebuilds the seekbar state each time the screen comes
   * to the front.
   */
  override  fun onResume() {
    super.onResume()
    val filter = IntentFilter()
    filter.addAction("android.media.VOLUME_CHANGED_ACTION")
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      registerReceiver(volumeReceiver, filter, RECEIVER_EXPORTED)

    }
    else {
      registerReceiver(volumeReceiver, filter)
    }
    val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    binding.seekbar.max = maxVolume
    Log.i("audioManager123",audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toString())
    var currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
    // When both prefs exist, the max comes from the stored MAX_VOLUME and the progress from the
    // stored "volume". That progress is then replaced at the end of this method by currentVolume.
    if (SavingPrefs.getPref("volume") != null && SavingPrefs.getPref("MAX_VOLUME") != null){
      val maximumVolume = (SavingPrefs.getPref("MAX_VOLUME")).toInt()
      Log.i("max value seekbar",maximumVolume.toString())
      binding.seekbar.max=maximumVolume
      Log.i("seekbarValue",SavingPrefs.getPref("volume"))
      val value = (SavingPrefs.getPref("volume")).toInt()
      Log.i("seekbarValue count",(value*100/maximumVolume).toString())
      val seekbarvalue  =(SavingPrefs.getPref("volume")).toInt()
      binding.seekbar.progress=seekbarvalue
    }

    // A one-shot override: it is used once and then removed.
    if (SavingPrefs.getPref("KEY_CURRENT_VOLUME") != null) {
      currentVolume = (SavingPrefs.getPref("KEY_CURRENT_VOLUME")).toInt()
      SavingPrefs.removePref("KEY_CURRENT_VOLUME")
    }
    binding.seekbar.progress = currentVolume
    // Replaces the listener set in onCreate with one of the same behaviour.
    binding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
      override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        SavingPrefs.setPref("volume",progress.toString())
        Log.i("seekbar volume",progress.toString())
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        Log.i("setVolume",progress.toString())
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
      }

      override fun onStartTrackingTouch(seekBar: SeekBar) {
      }

      override fun onStopTrackingTouch(seekBar: SeekBar) {
      }
    })
  }

  @SuppressLint("WrongConstant")
  override fun onWindowFocusChanged(hasFocus: Boolean) {
    super.onWindowFocusChanged(hasFocus)
    window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        or View.SYSTEM_UI_FLAG_FULLSCREEN)
  }

  /**
   * Greys out the labels, disables the seekbar and the chips, and swaps in the "off" seekbar
   * drawables. The chosen chip stays marked, in a faded style.
   */
  fun disableControls() {
    binding.lnSound.isEnabled = false
    binding.seekbar.isEnabled = false
    binding.seekbar.isClickable = false
    binding.lnSound.isEnabled = false
    binding.seekbar.isEnabled = false
    binding.seekbar.isClickable = false
    binding.tv15s.isEnabled = false
    binding.tv15s.isClickable = false
    binding.tv30s.isEnabled = false
    binding.tv30s.isClickable = false
    binding.tv1m.isEnabled = false
    binding.tv1m.isClickable = false
    binding.tv2m.isEnabled = false
    binding.tv2m.isClickable = false
    binding.tvVolume.setTextColor(resources.getColor(R.color.black_alpha_50))
    binding.tvDuration.setTextColor(resources.getColor(R.color.black_alpha_50))
    binding.tvSound.setTextColor(resources.getColor(R.color.black_alpha_50))
    updateSelectedDuration(false)
    binding.seekbar.setProgressDrawable(
      (
        ResourceUtils.Drawables.loadDrawableResource(
          this,
          R.drawable.seekbar_style_off
        )
        )
    )
    binding.seekbar.thumb =
      (
        ResourceUtils.Drawables.loadDrawableResource(
          this,
          R.drawable.custom_thumb_setting_off
        )
        )
  }
  /**
   * Reverses disableControls: the controls are enabled, the dark label colour returns, and the
   * normal seekbar drawables and active chip style come back.
   */
  fun enableControls() {
    binding.lnSound.isEnabled = true
    binding.seekbar.isEnabled = true
    binding.seekbar.isClickable = true
    binding.tv15s.isEnabled = true
    binding.tv15s.isClickable = true
    binding.tv30s.isEnabled = true
    binding.tv30s.isClickable = true
    binding.tv1m.isEnabled = true
    binding.tv1m.isClickable = true
    binding.tv2m.isEnabled = true
    binding.tv2m.isClickable = true
    binding.tvVolume.setTextColor(resources.getColor(R.color.black_400))
    binding.tvDuration.setTextColor(resources.getColor(R.color.black_400))
    binding.tvSound.setTextColor(resources.getColor(R.color.black_400))
    updateSelectedDuration(true)
    binding.seekbar.setProgressDrawable((ResourceUtils.Drawables.loadDrawableResource(this, R.drawable.seekbar_style)))
    binding.seekbar.thumb = (ResourceUtils.Drawables.loadDrawableResource(this, R.drawable.custom_thumb_setting))
  }
  /**
   * Gives the chosen chip the background and text colour passed in, and resets the other three to
   * bg_duration with gray_800 text.
   */
  fun updateDurationStyle(selectedView: TextView, backgroundRes: Int, textColorRes: Int) {
    selectedView.setBackgroundResource(backgroundRes)
    selectedView.setTextColor(resources.getColor(textColorRes))
    val views = listOf(binding.tv15s, binding.tv30s, binding.tv1m, binding.tv2m)
    for (view in views) {
      if (view != null && view != selectedView) {
        view.setBackgroundResource(R.drawable.bg_duration)
        view.setTextColor(resources.getColor(R.color.gray_800))
      }
    }
  }
  /**
   * Called only for the four chips, so the cast to TextView holds. It records the chip and gives
   * it the active style. Chips are disabled while the switch is off, so no click reaches here
   * then.
   */
  fun selectDuration(selectedView: View) {
    val textView = selectedView as TextView
    selectedDurationView = textView
    textView.setBackgroundResource(R.drawable.bg_duration_active)
    textView.setTextColor(resources.getColor(R.color.white))
    val views = listOf(binding.tv15s, binding.tv30s, binding.tv1m, binding.tv2m)
    for (view in views) {
      if (view != selectedDurationView) {
        view.setBackgroundResource(R.drawable.bg_duration)
        view.setTextColor(resources.getColor(R.color.gray_800))
      }
    }
  }
  /**
   * Enabled gives the active background with white text; disabled gives the faded background with
   * gray text. It does nothing when no chip is recorded.
   */
  fun updateSelectedDuration(enabled: Boolean) {
    if (selectedDurationView != null) {
      if (enabled) updateDurationStyle(selectedDurationView!!,
        R.drawable.bg_duration_active, R.color.white
      )
      else updateDurationStyle(selectedDurationView!!,
        R.drawable.bg_duration_active_alpha, R.color.gray_800
      )
    }
  }

  /**
   * Maps a milliseconds string to its chip without styling it. An unknown value leaves the
   * previous selection unchanged. The parameter shadows the durationMs field.
   */
  fun selectDurationByKey(durationMs: String) {
    when (durationMs) {
      "15000" -> selectedDurationView = binding.tv15s
      "30000" -> selectedDurationView = binding.tv30s
      "60000" -> selectedDurationView = binding.tv1m
      "120000" -> selectedDurationView = binding.tv2m
    }
  }

  /**
   * Each chip updates its style and durationIndex. Neither durationMs nor KEY_TIME is changed
   * here, so durationIndex is the only duration value this screen updates.
   */
  override fun onClick(v: View) {
    when (v.id) {
      R.id.tv_15s -> {
        selectDuration(v)
        durationIndex = 0
      }
      R.id.tv_30s -> {
        selectDuration(v)
        durationIndex = 1
      }
      R.id.tv_1m -> {
        selectDuration(v)
        durationIndex = 2
      }
      R.id.tv_2m -> {
        selectDuration(v)
        durationIndex = 3
      }
    }
  }


}
