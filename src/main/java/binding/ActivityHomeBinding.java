/*
 * View-binding holder for the home screen. The constructor stores each given view in a final
 * field, and getRoot returns the root ConstraintLayout. Nothing here inflates or looks up views,
 * so a caller must pass views that have already been found, in the fixed argument order.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.binding.IncludedRowBinding;

/**
 * Home screen binding (activity_home). includedRow is a nested binding for the included tab row
 * rather than a single view.
 */
public final class ActivityHomeBinding implements ViewBinding {
    @NonNull
    public final IncludedRowBinding includedRow;
    @NonNull
    public final FrameLayout frameCenter;
    @NonNull
    public final FrameLayout frBanner;
    @NonNull
    public final FrameLayout frNative;
    @NonNull
    public final RelativeLayout leftPanel;
    @NonNull
    public final ImageView primaryImage;
    @NonNull
    public final RelativeLayout rightPanel;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView ivThemes;
    @NonNull
    public final View line;
    @NonNull
    public final TextView tvTitleFind;

    /**
     * Argument order: root, banner, center (dialog) and right (native) frames, back and theme
     * images, banner line, included row, left and right panels, title. Neighbours of the same type can be
     * swapped without a compile error.
     */
    public ActivityHomeBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull FrameLayout frameLayout3, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull View view, @NonNull IncludedRowBinding includedRowBinding, @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2, @NonNull TextView textView) {
        this.rootLayout = constraintLayout;
        this.frBanner = frameLayout;
        // The second FrameLayout argument becomes frameCenter and the third becomes frNative, so
        // the center frame sits between the banner and native frames in the argument list.
        this.frameCenter = frameLayout2;
        this.frNative = frameLayout3;
        // imageView fills primaryImage and imageView2 fills ivThemes.
        this.primaryImage = imageView;
        this.ivThemes = imageView2;
        this.line = view;
        // Stored as a whole nested binding, so the row's own views are reached through it.
        this.includedRow = includedRowBinding;
        // The first RelativeLayout is leftPanel and the second is rightPanel.
        this.leftPanel = relativeLayout;
        this.rightPanel = relativeLayout2;
        this.tvTitleFind = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // Returns the first constructor argument unchanged.
        return this.rootLayout;
    }
}
