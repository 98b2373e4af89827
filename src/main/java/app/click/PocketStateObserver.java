/*
 * Switches the pocket screen to its active layout when the observed Boolean becomes true. It hides
 * the activate text, shadow and guide, shows the stop text, second shadow, title and press button,
 * and binds the stop text to a FlashlightPocketClickListener with action 1. False values leave the
 * layout as it is.
 */
package app.click;

import android.view.View;
import androidx.lifecycle.Observer;

import com.galvetro.clap.finder.lostphone.whistle.R;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.PocketActivity;


public final class PocketStateObserver implements Observer {
    public final PocketActivity activity;

    public PocketStateObserver(PocketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        // The value is unboxed directly, so a null posted to the observed data throws
        // NullPointerException.
        Boolean active = (Boolean) obj;
        PocketActivity activity = this.activity;
        if (active.booleanValue()) {
            activity.binding.tvActive.setVisibility(View.GONE);
            activity.binding.ivShadow.setVisibility(View.GONE);
            activity.binding.tvDeActive2.setVisibility(View.VISIBLE);
            activity.binding.ivShadow2.setVisibility(View.VISIBLE);
            activity.binding.pocketTitle.setVisibility(View.VISIBLE);
            activity.binding.pressButton.setVisibility(View.VISIBLE);
            activity.binding.rlGuide.setVisibility(View.GONE);
            activity.binding.ivGuide.setVisibility(View.GONE);
            activity.binding.tvDeActive2.setText(activity.getString(R.string.tv_stop));
            activity.binding.tvDeActive2.setTextSize(30.0f);
            activity.binding.tvDeActive2.setOnClickListener(new FlashlightPocketClickListener(activity, 1));
        }
    }
}
