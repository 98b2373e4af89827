/*
 * Keeps a LinearLayout root and the image view it contains, and exposes the root through getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearImageBinding implements ViewBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Root first, image second.
     */
    public LinearImageBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView) {
        this.rootLayout = linearLayout;
        this.imageView = imageView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
