/*
 * Holds the pocket screen's views in final fields, filled once by the constructor, and returns the
 * ConstraintLayout as root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Pocket screen (activity_pocket): the countdown views (tvActive, ivShadow, ivGuide, rlGuide) and the
 * alert views (tvDeActive2 stop text, ivShadow2, pocketTitle, pressButton).
 */
public final class PocketBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView ivGuide;
    /**
     * ivShadow and ivShadow2 are declared as TextView, unlike ivGuide, so they take text setters,
     * not image ones.
     */
    @NonNull
    public final TextView ivShadow;
    @NonNull
    public final TextView ivShadow2;
    @NonNull
    public final TextView pocketTitle;
    @NonNull
    public final TextView pressButton;
    @NonNull
    public final RelativeLayout rlGuide;
    @NonNull
    public final TextView tvActive;
    @NonNull
    public final TextView tvDeActive2;

    /**
     * Six of the nine parameters are TextViews, so the order must match field order exactly; a
     * swap compiles and binds the wrong view.
     */
    public PocketBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView ivGuide, @NonNull TextView ivShadow, @NonNull TextView ivShadow2, @NonNull TextView pocketTitle, @NonNull TextView pressButton, @NonNull RelativeLayout rlGuide, @NonNull TextView tvActive, @NonNull TextView tvDeActive2) {
        this.rootLayout = rootLayout;
        this.ivGuide = ivGuide;
        this.ivShadow = ivShadow;
        this.ivShadow2 = ivShadow2;
        this.pocketTitle = pocketTitle;
        this.pressButton = pressButton;
        this.rlGuide = rlGuide;
        this.tvActive = tvActive;
        this.tvDeActive2 = tvDeActive2;
    }

    /**
     * Returns the ConstraintLayout passed first to the constructor.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
