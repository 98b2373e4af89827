/*
 * Groups the views of a list screen under a RelativeLayout root: a title, an ad frame, back and
 * check buttons, a divider, the recycler view, an empty-state text and an overlay view. getRoot
 * returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListScreenBinding implements ViewBinding {
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView checkButton;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final View overlayView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView titleText;

    /**
     * Several arguments share a type, so a swap compiles unnoticed: the first TextView is the
     * title and the second the empty text, the first ImageView is the back button and the second
     * the check button, the first plain View is the divider and the second the overlay.
     */
    public ListScreenBinding(@NonNull RelativeLayout relativeLayout, @NonNull TextView textView, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull TextView textView2, @NonNull View view2) {
        this.rootLayout = relativeLayout;
        this.titleText = textView;
        this.adContainer = frameLayout;
        this.backButton = imageView;
        this.checkButton = imageView2;
        this.divider = view;
        this.recyclerView = recyclerView;
        this.emptyText = textView2;
        this.overlayView = view2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
