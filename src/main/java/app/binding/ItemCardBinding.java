package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Card item binding. includedRow is a nested binding for an included layout rather than a single
 * view.
 */
public final class ItemCardBinding implements ViewBinding {
    @NonNull
    public final IncludedRowBinding includedRow;
    @NonNull
    public final FrameLayout frameCenter;
    @NonNull
    public final FrameLayout frameLeft;
    @NonNull
    public final FrameLayout frameRight;
    @NonNull
    public final RelativeLayout leftPanel;
    @NonNull
    public final ImageView primaryImage;
    @NonNull
    public final RelativeLayout rightPanel;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView secondaryImage;
    @NonNull
    public final View separator;
    @NonNull
    public final TextView titleText;

    /**
     * Argument order: root, left, center and right frames, primary and secondary images,
     * separator, included row, left and right panels, title. Neighbours of the same type can be
     * swapped without a compile error.
     */
    public ItemCardBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull FrameLayout frameLayout3, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull View view, @NonNull IncludedRowBinding includedRowBinding, @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2, @NonNull TextView textView) {
        this.rootLayout = constraintLayout;
        this.frameLeft = frameLayout;
        this.frameCenter = frameLayout2;
        this.frameRight = frameLayout3;
        this.primaryImage = imageView;
        this.secondaryImage = imageView2;
        this.separator = view;
        this.includedRow = includedRowBinding;
        this.leftPanel = relativeLayout;
        this.rightPanel = relativeLayout2;
        this.titleText = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
