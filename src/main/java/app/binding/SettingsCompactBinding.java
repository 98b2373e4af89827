/*
 * Binds a permission screen with the same constructor order as SettingsBinding, minus the trailing
 * TextView: a RelativeLayout root, a native-ad frame, a continue button, a back icon, two
 * permission switches and two table rows. getRoot returns the root.
 */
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

public final class SettingsCompactBinding implements ViewBinding {
    @NonNull
    public final AppCompatButton btnContinue;
    @NonNull
    public final SwitchCompat swPermission;
    @NonNull
    public final FrameLayout adsNative;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TableRow trCheck;
    @NonNull
    public final TableRow trCheckOverlay;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final SwitchCompat swPermissionOverlay;

    /**
     * The first switch and first row become swPermission and trCheck, and the second of each
     * becomes the overlay variant; the types match, so a swap would compile.
     */
    public SettingsCompactBinding(@NonNull RelativeLayout relativeLayout, @NonNull FrameLayout frameLayout, @NonNull AppCompatButton appCompatButton, @NonNull ImageView imageView, @NonNull SwitchCompat switchCompat, @NonNull SwitchCompat switchCompat2, @NonNull TableRow tableRow, @NonNull TableRow tableRow2) {
        this.rootLayout = relativeLayout;
        this.adsNative = frameLayout;
        this.btnContinue = appCompatButton;
        this.ivBack = imageView;
        this.swPermission = switchCompat;
        this.swPermissionOverlay = switchCompat2;
        this.trCheck = tableRow;
        this.trCheckOverlay = tableRow2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
