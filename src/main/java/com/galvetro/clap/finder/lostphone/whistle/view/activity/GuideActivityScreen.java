/*
 * Shows a guide screen tied to GuideViewModel, with window flags for display over the keyguard.
 * createBinding inflates activity_guide_setting, checks four child views in turn and wraps the
 * root in a TwoPanelBinding. initViews replaces the window attributes and sends clicks on
 * secondLayout to a MenuClickListener with code 4. The cast there relies on binding holding that
 * TwoPanelBinding. onPause sets a slide-down transition.
 */
package com.galvetro.clap.finder.lostphone.whistle.view.activity;

import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galvetro.clap.finder.lostphone.whistle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.click.BaseBindingActivity;
import app.click.MenuClickListener;
import app.binding.TwoPanelBinding;
import viewmodel.GuideViewModel;

public class GuideActivityScreen extends BaseBindingActivity {

    @Override
    public Class<GuideViewModel> getViewModelClass() {
        return GuideViewModel.class;
    }

    public static final int initialMode = 0;
    @Override
    public void initViews() {
        // The three-argument constructor sets width and height to MATCH_PARENT, and setAttributes
        // replaces the window's current attributes with these rather than merging them.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_FULLSCREEN |
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT
        );
        getWindow().setAttributes(layoutParams);

        ((TwoPanelBinding) binding).secondLayout.setOnClickListener(new MenuClickListener(this, 4));
    }

    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_guide_setting, null, false);
        // Each required child view must be present before the binding is created
        int missingId = R.id.ic_logo;
        if ((ImageView) ViewBindings.findChildViewById(view, R.id.ic_logo) != null) {
            missingId = R.id.ic_warning;
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.ic_warning) != null) {
                // The layout root must be a RelativeLayout or this cast throws, and it is passed
                // as both constructor arguments.
                RelativeLayout rootLayout = (RelativeLayout) view;
                missingId = R.id.rl_bottom;
                if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_bottom) != null) {
                    missingId = R.id.sw_permission;
                    if ((ImageView) ViewBindings.findChildViewById(view, R.id.sw_permission) != null) {
                        return new TwoPanelBinding(rootLayout, rootLayout);
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry form of the missing ID for the
        // exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    @Override
    public void onPause() {
        super.onPause();
        // Set after super.onPause, so it applies to the transition away from this screen.
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }
}
