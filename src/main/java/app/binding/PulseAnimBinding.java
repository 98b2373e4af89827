/*
 * Keeps the forty views of a pulse animation screen under one ConstraintLayout root: ten pulse
 * container layouts, eight Lottie animation views, eleven image views and ten PulsatorLayout
 * rings. The constructor takes all forty positionally and assigns each type group in the order
 * received, so a field's number matches its argument's position within its group. getRoot hands
 * back only the outer layout; nothing here starts, stops or configures the animations.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public final class PulseAnimBinding implements ViewBinding {
    /**
     * The ten pulse containers are numbered one to ten by constructor position, not by declaration
     * order.
     */
    @NonNull
    public final ConstraintLayout pulseLayout1;
    /**
     * Listed second because the names sort as text, yet it gets the eleventh ConstraintLayout
     * argument, right after pulseLayout9.
     */
    @NonNull
    public final ConstraintLayout pulseLayout10;
    @NonNull
    public final ConstraintLayout pulseLayout2;
    @NonNull
    public final ConstraintLayout pulseLayout3;
    @NonNull
    public final ConstraintLayout pulseLayout4;
    @NonNull
    public final ConstraintLayout pulseLayout5;
    @NonNull
    public final ConstraintLayout pulseLayout6;
    @NonNull
    public final ConstraintLayout pulseLayout7;
    @NonNull
    public final ConstraintLayout pulseLayout8;
    @NonNull
    public final ConstraintLayout pulseLayout9;
    /**
     * Receives the first ConstraintLayout argument and is the view getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Lottie views one to eight take the twelfth to nineteenth arguments.
     */
    @NonNull
    public final LottieAnimationView lottieView1;
    @NonNull
    public final LottieAnimationView lottieView2;
    @NonNull
    public final LottieAnimationView lottieView3;
    @NonNull
    public final LottieAnimationView lottieView4;
    @NonNull
    public final LottieAnimationView lottieView5;
    @NonNull
    public final LottieAnimationView lottieView6;
    @NonNull
    public final LottieAnimationView lottieView7;
    @NonNull
    public final LottieAnimationView lottieView8;
    /**
     * Image views one to eleven take the twentieth to thirtieth arguments.
     */
    @NonNull
    public final ImageView imageView1;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final ImageView imageView4;
    @NonNull
    public final ImageView imageView5;
    @NonNull
    public final ImageView imageView6;
    @NonNull
    public final ImageView imageView7;
    @NonNull
    public final ImageView imageView8;
    @NonNull
    public final ImageView imageView9;
    @NonNull
    public final ImageView imageView10;
    @NonNull
    public final ImageView imageView11;
    /**
     * Pulsators one to ten take the thirty-first to fortieth arguments.
     */
    @NonNull
    public final PulsatorLayout pulsator1;
    @NonNull
    public final PulsatorLayout pulsator2;
    @NonNull
    public final PulsatorLayout pulsator3;
    @NonNull
    public final PulsatorLayout pulsator4;
    @NonNull
    public final PulsatorLayout pulsator5;
    @NonNull
    public final PulsatorLayout pulsator6;
    @NonNull
    public final PulsatorLayout pulsator7;
    @NonNull
    public final PulsatorLayout pulsator8;
    @NonNull
    public final PulsatorLayout pulsator9;
    @NonNull
    public final PulsatorLayout pulsator10;

    /**
     * Many parameters share a type, so swapping two of the same type compiles without error and
     * quietly rewires the fields; the first ConstraintLayout must be the root and the rest must
     * follow in numbered order.
     */
    public PulseAnimBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout4, @NonNull ConstraintLayout constraintLayout5, @NonNull ConstraintLayout constraintLayout6, @NonNull ConstraintLayout constraintLayout7, @NonNull ConstraintLayout constraintLayout8, @NonNull ConstraintLayout constraintLayout9, @NonNull ConstraintLayout constraintLayout10, @NonNull ConstraintLayout constraintLayout11, @NonNull LottieAnimationView lottieAnimationView, @NonNull LottieAnimationView lottieAnimationView2, @NonNull LottieAnimationView lottieAnimationView3, @NonNull LottieAnimationView lottieAnimationView4, @NonNull LottieAnimationView lottieAnimationView5, @NonNull LottieAnimationView lottieAnimationView6, @NonNull LottieAnimationView lottieAnimationView7, @NonNull LottieAnimationView lottieAnimationView8, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull ImageView imageView7, @NonNull ImageView imageView8, @NonNull ImageView imageView9, @NonNull ImageView imageView10, @NonNull ImageView imageView11, @NonNull PulsatorLayout pulsatorLayout, @NonNull PulsatorLayout pulsatorLayout2, @NonNull PulsatorLayout pulsatorLayout3, @NonNull PulsatorLayout pulsatorLayout4, @NonNull PulsatorLayout pulsatorLayout5, @NonNull PulsatorLayout pulsatorLayout6, @NonNull PulsatorLayout pulsatorLayout7, @NonNull PulsatorLayout pulsatorLayout8, @NonNull PulsatorLayout pulsatorLayout9, @NonNull PulsatorLayout pulsatorLayout10) {
        this.rootLayout = constraintLayout;
        // The second to eleventh ConstraintLayout arguments become pulseLayout1 to pulseLayout10;
        // for example, the sixth argument becomes pulseLayout5.
        this.pulseLayout1 = constraintLayout2;
        this.pulseLayout2 = constraintLayout3;
        this.pulseLayout3 = constraintLayout4;
        this.pulseLayout4 = constraintLayout5;
        this.pulseLayout5 = constraintLayout6;
        this.pulseLayout6 = constraintLayout7;
        this.pulseLayout7 = constraintLayout8;
        this.pulseLayout8 = constraintLayout9;
        this.pulseLayout9 = constraintLayout10;
        this.pulseLayout10 = constraintLayout11;
        // Each Lottie view keeps its place in sequence: the third Lottie argument becomes
        // lottieView3.
        this.lottieView1 = lottieAnimationView;
        this.lottieView2 = lottieAnimationView2;
        this.lottieView3 = lottieAnimationView3;
        this.lottieView4 = lottieAnimationView4;
        this.lottieView5 = lottieAnimationView5;
        this.lottieView6 = lottieAnimationView6;
        this.lottieView7 = lottieAnimationView7;
        this.lottieView8 = lottieAnimationView8;
        // The image views follow the same rule; imageView11 is the last ImageView argument, the
        // thirtieth overall.
        this.imageView1 = imageView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        this.imageView10 = imageView10;
        this.imageView11 = imageView11;
        // The last ten arguments are the pulsators; pulsator10 is the fortieth and final argument.
        this.pulsator1 = pulsatorLayout;
        this.pulsator2 = pulsatorLayout2;
        this.pulsator3 = pulsatorLayout3;
        this.pulsator4 = pulsatorLayout4;
        this.pulsator5 = pulsatorLayout5;
        this.pulsator6 = pulsatorLayout6;
        this.pulsator7 = pulsatorLayout7;
        this.pulsator8 = pulsatorLayout8;
        this.pulsator9 = pulsatorLayout9;
        this.pulsator10 = pulsatorLayout10;
    }

    /**
     * Only the root is returned; the forty child views are reached through the fields.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
