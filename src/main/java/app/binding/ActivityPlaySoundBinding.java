/*
 * Keeps typed references to the views of one inflated sound preview layout so screen code can
 * reach them without repeated lookups. The constructor takes every view once and stores it in a
 * final field; nothing here looks views up, checks them or changes their state. getRoot hands back
 * the top ConstraintLayout as the binding's root view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Sound preview screen (activity_play_sound): two play buttons (one per mode) with icon and label,
 * the sound switch, volume seek bar, duration chips, apply and back, and the ad frames.
 */
public final class ActivityPlaySoundBinding implements ViewBinding {
    /**
     * The only view getRoot exposes; the others are held just for direct access.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView btnApply;
    @NonNull
    public final LinearLayout btnPlay;
    @NonNull
    public final LinearLayout btnPlay2;
    @NonNull
    public final FrameLayout frBanner;
    @NonNull
    public final FrameLayout frNative;
    @NonNull
    public final ImageView imBck;
    @NonNull
    public final ImageView imPlay;
    @NonNull
    public final ImageView imPlay2;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final View line;
    @NonNull
    public final LinearLayout lnSound;
    @NonNull
    public final SeekBar seekbar;
    /**
     * The switch behind SoundCheckedListener: each change of its checked state calls
     * enableControls or disableControls on PlaySoundActivity.
     */
    @NonNull
    public final SwitchCompat soundbox;
    /**
     * The four duration chips are declared in name order (15 s, 1 m, 2 m, 30 s), not in order of
     * length, so wire them by name rather than by position.
     */
    @NonNull
    public final TextView tv15s;
    @NonNull
    public final TextView tv1m;
    @NonNull
    public final TextView tv2m;
    @NonNull
    public final TextView tv30s;
    @NonNull
    public final TextView tvDuration;
    @NonNull
    public final TextView tvNameAudio;
    @NonNull
    public final TextView tvPlay;
    @NonNull
    public final TextView tvPlay2;
    @NonNull
    public final TextView tvSound;
    @NonNull
    public final TextView tvVolume;

    /**
     * Parameters follow field order; eleven are TextViews and five are ImageViews, so swapping two
     * of the same type still compiles and quietly binds the wrong view.
     */
    public ActivityPlaySoundBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView btnApply, @NonNull LinearLayout btnPlay, @NonNull LinearLayout btnPlay2, @NonNull FrameLayout frBanner, @NonNull FrameLayout frNative, @NonNull ImageView imBck, @NonNull ImageView imPlay, @NonNull ImageView imPlay2, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull View line, @NonNull LinearLayout lnSound, @NonNull SeekBar seekbar, @NonNull SwitchCompat soundbox, @NonNull TextView tv15s, @NonNull TextView tv1m, @NonNull TextView tv2m, @NonNull TextView tv30s, @NonNull TextView tvDuration, @NonNull TextView tvNameAudio, @NonNull TextView tvPlay, @NonNull TextView tvPlay2, @NonNull TextView tvSound, @NonNull TextView tvVolume) {
        this.rootLayout = rootLayout;
        this.btnApply = btnApply;
        this.btnPlay = btnPlay;
        this.btnPlay2 = btnPlay2;
        this.frBanner = frBanner;
        this.frNative = frNative;
        this.imBck = imBck;
        this.imPlay = imPlay;
        this.imPlay2 = imPlay2;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.line = line;
        this.lnSound = lnSound;
        this.seekbar = seekbar;
        this.soundbox = soundbox;
        this.tv15s = tv15s;
        this.tv1m = tv1m;
        this.tv2m = tv2m;
        this.tv30s = tv30s;
        this.tvDuration = tvDuration;
        this.tvNameAudio = tvNameAudio;
        this.tvPlay = tvPlay;
        this.tvPlay2 = tvPlay2;
        this.tvSound = tvSound;
        this.tvVolume = tvVolume;
    }

    /**
     * Returns the stored ConstraintLayout, the same object on every call, never a newly looked-up
     * view.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
