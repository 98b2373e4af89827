/*
 * Dispatches one click handler on kind, which decides both what target is cast to and what the
 * click does. A kind paired with the wrong target fails with ClassCastException on the first
 * click. Any kind other than 0 to 3, including 4, falls to the branch that finishes the guide
 * screen.
 */
package app.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.galvetro.clap.finder.lostphone.whistle.view.activity.GuideActivityScreen;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.HomeActivityScreen;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.HowToUse2Activity;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.HowToUseActivity;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.PermissionActivityScreen;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.ShowActivity;

import app.findphone.screen.FindPhoneFragment;

/**
 * Top-bar and overlay clicks of several screens. kind 0: the home theme icon, handed on to
 * HomeActivityScreen.onButtonClick (it opens ChooseThemeActivity); 1: the permission screen's back
 * arrow; 2: a tap on the ShowActivity overlay removes it and closes the screen; 3: the find
 * screen's how-to button opens the guide of its mode; any other kind closes the GuideActivityScreen.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public MenuClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                ((HomeActivityScreen) target).onButtonClick(v);
                return;
            }
            case 1: {
                ((PermissionActivityScreen) target).onBackPressed();
                return;
            }
            case 2: {
                ShowActivity activity = (ShowActivity) target;
                // The overlay was added to the application's window manager with the clicked
                // layout inside it, so its window root is the overlay view.
                WindowManager windowManager = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                windowManager.removeView(v.getRootView());
                // The overlay is removed before finish because a view added through the
                // application's window manager is not owned by the activity and would stay on
                // screen after it closes.
                activity.finish();
                return;
            }
            case 3: {
                FindPhoneFragment fragment = (FindPhoneFragment) target;
                // Mode 1 is clap mode; any other mode is pocket mode.
                Class<?> guide = fragment.mode == 1 ? HowToUseActivity.class : HowToUse2Activity.class;
                // requireContext throws IllegalStateException if the fragment has been detached by
                // the time the click arrives.
                fragment.startActivity(new Intent(fragment.requireContext(), guide));
                return;
            }
            default: {
                ((GuideActivityScreen) target).finish();
            }
        }
    }
}
