/*
 * Drives the settings panel. initData reads the mode and the two stored choices, wires one click
 * listener per option row and highlights the stored rows through select(). Flash previews are
 * Runnables posted on the static uiHandler, and the one in flashPreviewTask is removed before a
 * new one starts, so the previous preview stops toggling the torch. The fourth flash row is
 * handled here in onItemClicked. inflateBinding finds every view of frg_setting_phone by id and
 * fails at once if one is missing.
 */
package app.findphone.screen;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.galvetro.clap.finder.lostphone.whistle.R;

import app.ads.AdsKt;
import app.ads.DispatchRunnable;
import app.binding.AlertFragmentBinding;
import app.click.ContinueVibrateClickListener;
import app.click.FlashlightClickListener;
import app.click.FlashlightPocketClickListener;
import app.click.FlashlightRecordClickListener;
import app.click.PermissionVibrateClickListener;
import app.click.VibrateModeClickListener;
import app.click.WaveformClickListener;
import viewmodel.ServiceController;

/**
 * Settings panel of the home screen: four flash options and four vibration options. Picking one
 * highlights it, previews it (torch or vibration) and stores it under FlashLightSetting and
 * VibrationSetting in clap mode (modeIndex 1), or under the "2" keys in pocket mode.
 */
public class SettingPhoneFragment extends BindingFragment<AlertFragmentBinding, ServiceController> {

    /**
     * Runs the flash preview tasks; the current one is kept in flashPreviewTask.
     */
    public static final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs the delayed vibration reset tasks; a new vibration option removes them all.
     */
    public static final Handler timerHandler = new Handler(Looper.getMainLooper());

    /**
     * Set in initData; stays null when initData returns early.
     */
    public Vibrator vibrator;
    /**
     * main_mode: 1 is clap mode, any other value pocket mode.
     */
    public int modeIndex;
    /**
     * Assigned right before a preview is posted, since PocketFlashTask reads it on every tick.
     */
    public CameraManager cameraManager;
    public String torchCameraId;
    /**
     * The flash preview task posted on uiHandler, removed when another flash option is picked.
     */
    public Runnable flashPreviewTask;
    public Runnable resetTask;
    /**
     * Whether a blinking preview has the torch on.
     */
    public boolean enabled;

    @Override
    public final void initViews() {
    }

    @Override
    public final void initData() {
        // Without a context or an activity, nothing is wired or highlighted, and vibrator and
        // modeIndex keep their old values.
        if (context == null || getActivity() == null) {
            return;
        }
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // The default "1" gives clap mode when nothing is stored yet; a stored value that is not a
        // whole number makes parseInt throw NumberFormatException here.
        modeIndex = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("main_mode", "1"));

        // The four flash options store 0 to 3, and so do the four vibration options.
        binding.flashlightOption.setOnClickListener(new FlashlightClickListener(this, 4));
        binding.flashlightRecordOption.setOnClickListener(new FlashlightRecordClickListener(this, 2));
        binding.flashlightPocketOption.setOnClickListener(new FlashlightPocketClickListener(this, 2));
        // The fragment itself listens on this row; onItemClicked handles it.
        binding.flashNoneOption.setOnClickListener(this);
        binding.vibrateOption.setOnClickListener(new VibrateModeClickListener(this, 2));
        binding.permissionOption.setOnClickListener(new PermissionVibrateClickListener(this, 2));
        binding.continueOption.setOnClickListener(new ContinueVibrateClickListener(this, 2));
        binding.waveformOption.setOnClickListener(new WaveformClickListener(this, 3));

        // Shows the stored choices of the current mode.
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_MULTI_PROCESS);
        // A missing key reads as 0, so the first row is highlighted; a stored value outside 0 to 3
        // matches no index and leaves every row unmarked.
        int flash = prefs.getInt(modeIndex == 1 ? "FlashLightSetting" : "FlashLightSetting2", 0);
        int vibration = prefs.getInt(modeIndex == 1 ? "VibrationSetting" : "VibrationSetting2", 0);
        select(new ImageView[]{binding.flashlightIndicator, binding.flashlightRecordIndicator, binding.flashlightPocketIndicator, binding.flashNoneIndicator},
                new TextView[]{binding.flashlightLabel, binding.flashlightRecordLabel, binding.flashlightPocketLabel, binding.flashNoneLabel}, flash);
        select(new ImageView[]{binding.vibrateIndicator, binding.permissionIndicator, binding.continueIndicator, binding.waveformIndicator},
                new TextView[]{binding.vibrateLabel, binding.permissionLabel, binding.continueLabel, binding.waveformLabel}, vibration);
    }

    /**
     * Both arrays are walked by the indicator array's length, so labels must be at least as long;
     * with selected 2, index 2 gets VISIBLE and the first colour, while indices 0, 1 and 3 get
     * INVISIBLE and the second colour.
     */
    private static void select(ImageView[] indicators, TextView[] labels, int selected) {
        for (int i = 0; i < indicators.length; i++) {
            // INVISIBLE rather than GONE keeps each indicator's space, so rows do not shift when
            // the choice changes.
            indicators[i].setVisibility(i == selected ? View.VISIBLE : View.INVISIBLE);
            labels[i].setTextColor(Color.parseColor(i == selected ? "#FF6331" : "#263238"));
        }
    }

    /**
     * The fourth flash option, which has no listener class of its own: it stores 3 and previews a
     * blinking torch for 5000 ms.
     */
    @Override
    public void onItemClicked(View view) {
        // Only the fourth flash row is handled here; clicks from any other view are ignored.
        if (view.getId() != R.id.flashNoneOption) {
            return;
        }
        AdsKt.logEvent(requireContext(), "set_flashlight");
        select(new ImageView[]{binding.flashlightIndicator, binding.flashlightRecordIndicator, binding.flashlightPocketIndicator, binding.flashNoneIndicator},
                new TextView[]{binding.flashlightLabel, binding.flashlightRecordLabel, binding.flashlightPocketLabel, binding.flashNoneLabel}, 3);
        uiHandler.removeCallbacks(flashPreviewTask);
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        // Assigning inside the post makes flashPreviewTask name the posted instance, which the
        // next removeCallbacks needs. With period 300 the task runs at 0, 300 and so on up to 4800
        // ms, 17 toggles in all, so the torch is on when the 5000 ms stop arrives.
        uiHandler.post(flashPreviewTask = new PocketFlashTask(this, 300));
        // Turns the torch off and removes the blink task.
        new Handler().postDelayed(new DispatchRunnable(this, 2), 5000L);
        // Storing 3 under the current mode's key makes initData highlight this row again next
        // time.
        if (modeIndex == 1) {
            AdsKt.setFlashLightSetting(requireContext(), 3);
        } else {
            AdsKt.setFlashLightSetting2(requireContext(), 3);
        }
    }

    @Override
    public final AlertFragmentBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // attachToRoot is false: container only supplies layout parameters, and the fragment
        // framework attaches the returned root.
        View view = inflater.inflate(R.layout.frg_setting_phone, container, false);
        // Arguments follow the constructor order; each requireView call takes its type from the
        // parameter it fills.
        return new AlertFragmentBinding((LinearLayout) view,
                requireView(view, R.id.flashlightOption), requireView(view, R.id.flashlightLabel), requireView(view, R.id.flashlightIndicator),
                requireView(view, R.id.flashlightRecordOption), requireView(view, R.id.flashlightRecordLabel), requireView(view, R.id.flashlightRecordIndicator),
                requireView(view, R.id.flashlightPocketOption), requireView(view, R.id.flashlightPocketLabel), requireView(view, R.id.flashlightPocketIndicator),
                requireView(view, R.id.flashNoneOption), requireView(view, R.id.flashNoneLabel), requireView(view, R.id.flashNoneIndicator),
                requireView(view, R.id.vibrateOption), requireView(view, R.id.vibrateLabel), requireView(view, R.id.vibrateIndicator),
                requireView(view, R.id.permissionOption), requireView(view, R.id.permissionLabel), requireView(view, R.id.permissionIndicator),
                requireView(view, R.id.continueOption), requireView(view, R.id.continueLabel), requireView(view, R.id.continueIndicator),
                requireView(view, R.id.waveformOption), requireView(view, R.id.waveformLabel), requireView(view, R.id.waveformIndicator));
    }

    /**
     * T is inferred from the call site, so a view whose class does not fit its slot surfaces only
     * as a ClassCastException where the result is passed on.
     */
    private static <T extends View> T requireView(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
