/*
 * Row click handler that plays the fade-in animation on the tapped view, then passes the stored
 * position and item id to the ItemAdapter callback.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.galvetro.clap.finder.lostphone.whistle.R;

public final class ClickAnimationListener implements View.OnClickListener {
    public final Activity mActivity;
    public final ItemAdapter.ItemCallback callBack;
    public final int position;
    public final int itemId;

    public ClickAnimationListener(int position, int itemId, Activity mActivity, ItemAdapter.ItemCallback callBack) {
        this.mActivity = mActivity;
        this.callBack = callBack;
        this.position = position;
        this.itemId = itemId;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.mActivity;
        ItemAdapter.ItemCallback callback = this.callBack;
        // startAnimation returns at once, so the callback below runs while the fade is still
        // playing.
        view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.abc_fade_in));
        callback.onItemClick(this.position, this.itemId);
    }

}
