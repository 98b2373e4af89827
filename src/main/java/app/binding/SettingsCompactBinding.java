package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Same views as SettingsBinding, without the title TextView.
 */
public final class SettingsCompactBinding implements ViewBinding {
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final SwitchCompat firstSwitch;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TableRow rowOne;
    @NonNull
    public final TableRow rowTwo;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final SwitchCompat secondSwitch;

    /**
     * Argument order matches SettingsBinding without the trailing title. Swapped switch or row
     * pairs still compile.
     */
    public SettingsCompactBinding(@NonNull RelativeLayout relativeLayout, @NonNull FrameLayout frameLayout, @NonNull AppCompatButton appCompatButton, @NonNull ImageView imageView, @NonNull SwitchCompat switchCompat, @NonNull SwitchCompat switchCompat2, @NonNull TableRow tableRow, @NonNull TableRow tableRow2) {
        this.rootLayout = relativeLayout;
        this.frameContainer = frameLayout;
        this.actionButton = appCompatButton;
        this.iconImage = imageView;
        this.firstSwitch = switchCompat;
        this.secondSwitch = switchCompat2;
        this.rowOne = tableRow;
        this.rowTwo = tableRow2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
