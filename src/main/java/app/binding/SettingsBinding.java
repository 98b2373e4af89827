/*
 * Holds the views of a settings screen under a RelativeLayout root: a frame container, an action
 * button, an icon, two switches, two table rows and a title, and returns the root from getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

public final class SettingsBinding implements ViewBinding {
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
    @NonNull
    public final TextView titleText;

    /**
     * Arguments arrive in a different order from the field declarations: root, frame, button,
     * icon, the two switches, the two rows, then the title. Within each pair the first becomes the
     * "one"/"first" field and the second the "two"/"second" field, so swapping same-typed
     * arguments swaps the roles.
     */
    public SettingsBinding(@NonNull RelativeLayout relativeLayout, @NonNull FrameLayout frameLayout, @NonNull AppCompatButton appCompatButton, @NonNull ImageView imageView, @NonNull SwitchCompat switchCompat, @NonNull SwitchCompat switchCompat2, @NonNull TableRow tableRow, @NonNull TableRow tableRow2, @NonNull TextView textView) {
        this.rootLayout = relativeLayout;
        this.frameContainer = frameLayout;
        this.actionButton = appCompatButton;
        this.iconImage = imageView;
        this.firstSwitch = switchCompat;
        this.secondSwitch = switchCompat2;
        this.rowOne = tableRow;
        this.rowTwo = tableRow2;
        this.titleText = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
