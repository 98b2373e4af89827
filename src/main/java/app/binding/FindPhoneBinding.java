/*
 * Holds the views of the find screen so the code driving it can reach each one directly. The
 * constructor stores every view in a final field in parameter order, and getRoot returns the
 * ConstraintLayout at the top. Nothing here changes a view: the switches, animation and status
 * text are only exposed for other code to set.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Find screen (frg_find_phone): the on/off button with its animation, image and status, the flash and
 * vibrate switches, the sound grid and the change-sound and how-to buttons. layoutDontFocus covers the
 * screen while an ad loads.
 */
public final class FindPhoneBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LottieAnimationView animActive;
    @NonNull
    public final RelativeLayout btnActive;
    @NonNull
    public final TextView btnChangeSound;
    /**
     * MenuClickListener kind 3 turns a click here into the clap or pocket guide, chosen by
     * FindPhoneFragment.mode.
     */
    @NonNull
    public final RelativeLayout btnHowTo;
    @NonNull
    public final SwitchCompat flashbox;
    @NonNull
    public final AppCompatImageView imgOnOff;
    @NonNull
    public final TextView ivHtu;
    /**
     * Declared as a plain View, so only View methods such as setVisibility apply without a cast.
     */
    @NonNull
    public final View layoutDontFocus;
    @NonNull
    public final RelativeLayout lnFlash;
    @NonNull
    public final RelativeLayout lnVibrate;
    @NonNull
    public final RecyclerView rvAnimal;
    @NonNull
    public final TextView tvSoundSelected;
    @NonNull
    public final AppCompatTextView tvStatus;
    @NonNull
    public final SwitchCompat vibratebox;

    /**
     * Four RelativeLayouts, two SwitchCompats and three TextViews share types, so the argument
     * order must match field order exactly; a swap compiles and binds the wrong view.
     */
    public FindPhoneBinding(@NonNull ConstraintLayout rootLayout, @NonNull LottieAnimationView animActive, @NonNull RelativeLayout btnActive, @NonNull TextView btnChangeSound, @NonNull RelativeLayout btnHowTo, @NonNull SwitchCompat flashbox, @NonNull AppCompatImageView imgOnOff, @NonNull TextView ivHtu, @NonNull View layoutDontFocus, @NonNull RelativeLayout lnFlash, @NonNull RelativeLayout lnVibrate, @NonNull RecyclerView rvAnimal, @NonNull TextView tvSoundSelected, @NonNull AppCompatTextView tvStatus, @NonNull SwitchCompat vibratebox) {
        this.rootLayout = rootLayout;
        this.animActive = animActive;
        this.btnActive = btnActive;
        this.btnChangeSound = btnChangeSound;
        this.btnHowTo = btnHowTo;
        this.flashbox = flashbox;
        this.imgOnOff = imgOnOff;
        this.ivHtu = ivHtu;
        this.layoutDontFocus = layoutDontFocus;
        this.lnFlash = lnFlash;
        this.lnVibrate = lnVibrate;
        this.rvAnimal = rvAnimal;
        this.tvSoundSelected = tvSoundSelected;
        this.tvStatus = tvStatus;
        this.vibratebox = vibratebox;
    }

    /**
     * Returns the stored ConstraintLayout, the same object on every call.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
