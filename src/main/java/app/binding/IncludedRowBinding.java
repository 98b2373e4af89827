/*
 * Holds the seven views of the bottom tab row in final fields and returns the TableRow as its
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The bottom tab row of the home screen (the navbar include): a find tab and a settings tab, each
 * with its icon and label.
 */
public final class IncludedRowBinding implements ViewBinding {
    @NonNull
    public final ImageView ivFind;
    @NonNull
    public final ImageView ivSetting;
    @NonNull
    public final RelativeLayout rlFind;
    @NonNull
    public final RelativeLayout rlSetting;
    @NonNull
    public final TableRow rootLayout;
    @NonNull
    public final TextView tvFind;
    @NonNull
    public final TextView tvSetting;

    /**
     * The root comes first here, although its field is declared between the row layouts and the
     * labels; the other six follow field order, and with two ImageViews, two RelativeLayouts and
     * two TextViews, a swapped pair would go unnoticed by the compiler.
     */
    public IncludedRowBinding(@NonNull TableRow tableRow, @NonNull ImageView ivFind, @NonNull ImageView ivSetting, @NonNull RelativeLayout rlFind, @NonNull RelativeLayout rlSetting, @NonNull TextView tvFind, @NonNull TextView tvSetting) {
        this.rootLayout = tableRow;
        this.ivFind = ivFind;
        this.ivSetting = ivSetting;
        this.rlFind = rlFind;
        this.rlSetting = rlSetting;
        this.tvFind = tvFind;
        this.tvSetting = tvSetting;
    }

    /**
     * Returns the TableRow given as the constructor's first argument.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
