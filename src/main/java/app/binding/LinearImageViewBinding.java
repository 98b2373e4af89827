/*
 * Binds a LinearLayout root, an image view and a divider view, and returns the root from getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearImageViewBinding implements ViewBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * The divider comes last among the arguments and may be any kind of View.
     */
    public LinearImageViewBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull View view) {
        this.rootLayout = linearLayout;
        this.imageView = imageView;
        this.divider = view;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
