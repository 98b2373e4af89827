package com.galvetro.clap.finder.lostphone.whistle.view.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.galvetro.clap.finder.lostphone.whistle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The clap alert's overlay: ShowActivity lays it over every window, a tap on it takes it away. */
@RunWith(RobolectricTestRunner.class)
public class ShowActivityTest {

    private View overlay(ShadowWindowManagerImpl shadow) {
        for (View view : shadow.getViews()) {
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                return view;
            }
        }
        return null;
    }

    @Test
    public void overlayShowsAndGoesOnTap() {
        WindowManager windowManager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shadow = (ShadowWindowManagerImpl) shadowOf(windowManager);
        ShowActivity activity = Robolectric.buildActivity(ShowActivity.class).setup().get();
        View overlay = overlay(shadow);
        assertNotNull(overlay);

        // MenuClickListener(…, 2) on the overlay's main view
        overlay.findViewById(R.id.main).performClick();
        assertNull(overlay(shadow));
        assertTrue(activity.isFinishing());
    }
}
