/*
 * Holds the views of the settings panel so SettingPhoneFragment can wire and highlight them
 * without looking them up again. Each of the eight options contributes three fields: the clickable
 * row, its label and its indicator. The fragment's select() walks them by position, so the flash
 * group and the vibration group each map stored values 0 to 3 onto their rows in field order. The
 * fragment builds this object in inflateBinding, passing every view it found by id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Settings panel of the home screen (frg_setting_phone): four flash options and four vibration
 * options, each a clickable row with a label and a check indicator.
 */
public final class AlertFragmentBinding implements ViewBinding {
    /**
     * SettingPhoneFragment casts the inflated layout root to LinearLayout, so the
     * frg_setting_phone root must stay one or inflation fails with a ClassCastException.
     */
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Flash value 0: when the stored flash setting is 0, select() shows flashlightIndicator and
     * gives flashlightLabel the highlight colour, while the other three rows get the plain colour.
     */
    @NonNull
    public final RelativeLayout flashlightOption;
    /**
     * Labels change only their text colour when the selection changes.
     */
    @NonNull
    public final TextView flashlightLabel;
    /**
     * select() only switches indicators between VISIBLE and INVISIBLE, so each row keeps its size
     * whichever option is chosen.
     */
    @NonNull
    public final ImageView flashlightIndicator;
    /**
     * Flash value 1.
     */
    @NonNull
    public final RelativeLayout flashlightRecordOption;
    @NonNull
    public final TextView flashlightRecordLabel;
    @NonNull
    public final ImageView flashlightRecordIndicator;
    /**
     * Flash value 2.
     */
    @NonNull
    public final RelativeLayout flashlightPocketOption;
    @NonNull
    public final TextView flashlightPocketLabel;
    @NonNull
    public final ImageView flashlightPocketIndicator;
    /**
     * Flash value 3; this row's click goes to SettingPhoneFragment itself, whose onItemClicked
     * acts only on this row's id.
     */
    @NonNull
    public final RelativeLayout flashNoneOption;
    @NonNull
    public final TextView flashNoneLabel;
    @NonNull
    public final ImageView flashNoneIndicator;
    /**
     * Vibration value 0; the permission, continue and waveform rows follow as 1, 2 and 3.
     */
    @NonNull
    public final RelativeLayout vibrateOption;
    @NonNull
    public final TextView vibrateLabel;
    @NonNull
    public final ImageView vibrateIndicator;
    /**
     * Vibration value 1.
     */
    @NonNull
    public final RelativeLayout permissionOption;
    @NonNull
    public final TextView permissionLabel;
    @NonNull
    public final ImageView permissionIndicator;
    /**
     * Vibration value 2.
     */
    @NonNull
    public final RelativeLayout continueOption;
    @NonNull
    public final TextView continueLabel;
    @NonNull
    public final ImageView continueIndicator;
    /**
     * Vibration value 3.
     */
    @NonNull
    public final RelativeLayout waveformOption;
    @NonNull
    public final TextView waveformLabel;
    @NonNull
    public final ImageView waveformIndicator;

    /**
     * Argument order: root, then for each option (the four flash options, then the four vibration
     * options) its row, label and indicator.
     */
    public AlertFragmentBinding(@NonNull LinearLayout rootLayout,
                                @NonNull RelativeLayout flashlightOption, @NonNull TextView flashlightLabel, @NonNull ImageView flashlightIndicator,
                                @NonNull RelativeLayout flashlightRecordOption, @NonNull TextView flashlightRecordLabel, @NonNull ImageView flashlightRecordIndicator,
                                @NonNull RelativeLayout flashlightPocketOption, @NonNull TextView flashlightPocketLabel, @NonNull ImageView flashlightPocketIndicator,
                                @NonNull RelativeLayout flashNoneOption, @NonNull TextView flashNoneLabel, @NonNull ImageView flashNoneIndicator,
                                @NonNull RelativeLayout vibrateOption, @NonNull TextView vibrateLabel, @NonNull ImageView vibrateIndicator,
                                @NonNull RelativeLayout permissionOption, @NonNull TextView permissionLabel, @NonNull ImageView permissionIndicator,
                                @NonNull RelativeLayout continueOption, @NonNull TextView continueLabel, @NonNull ImageView continueIndicator,
                                @NonNull RelativeLayout waveformOption, @NonNull TextView waveformLabel, @NonNull ImageView waveformIndicator) {
        this.rootLayout = rootLayout;
        this.flashlightOption = flashlightOption;
        this.flashlightLabel = flashlightLabel;
        this.flashlightIndicator = flashlightIndicator;
        this.flashlightRecordOption = flashlightRecordOption;
        this.flashlightRecordLabel = flashlightRecordLabel;
        this.flashlightRecordIndicator = flashlightRecordIndicator;
        this.flashlightPocketOption = flashlightPocketOption;
        this.flashlightPocketLabel = flashlightPocketLabel;
        this.flashlightPocketIndicator = flashlightPocketIndicator;
        this.flashNoneOption = flashNoneOption;
        this.flashNoneLabel = flashNoneLabel;
        this.flashNoneIndicator = flashNoneIndicator;
        this.vibrateOption = vibrateOption;
        this.vibrateLabel = vibrateLabel;
        this.vibrateIndicator = vibrateIndicator;
        this.permissionOption = permissionOption;
        this.permissionLabel = permissionLabel;
        this.permissionIndicator = permissionIndicator;
        this.continueOption = continueOption;
        this.continueLabel = continueLabel;
        this.continueIndicator = continueIndicator;
        this.waveformOption = waveformOption;
        this.waveformLabel = waveformLabel;
        this.waveformIndicator = waveformIndicator;
    }

    /**
     * Returns the LinearLayout passed first to the constructor.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
