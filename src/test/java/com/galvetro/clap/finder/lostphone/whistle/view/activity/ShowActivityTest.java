/*
 * Checks the overlay that ShowActivity adds through the application's window manager. The overlay
 * is found among that manager's views by window type. A tap on its main view removes it and
 * finishes the activity, and recreating or destroying the activity also takes the overlay down.
 */
package com.galvetro.clap.finder.lostphone.whistle.view.activity;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.stream.Collectors;

/** The clap alert's overlay: ShowActivity lays it over every window, a tap on it takes it away. */
@RunWith(RobolectricTestRunner.class)
public class ShowActivityTest {

    /**
     * Keeps only TYPE_APPLICATION_OVERLAY windows, so the activity's own window never counts as
     * the overlay.
     */
    private List<View> overlays(ShadowWindowManagerImpl shadow) {
        return shadow.getViews().stream().filter(view -> ((WindowManager.LayoutParams) view.getLayoutParams()).type
                == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY).collect(Collectors.toList());
    }

    @Test
    public void overlayShowsAndGoesOnTap() {
        // The overlay goes through the application's window manager, so this shadow sees it no
        // matter which activity instance added it.
        WindowManager windowManager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shadow = (ShadowWindowManagerImpl) shadowOf(windowManager);
        ActivityController<ShowActivity> controller = Robolectric.buildActivity(ShowActivity.class).setup();
        // After setup there is one overlay; index 0 is it.
        View overlay = overlays(shadow).get(0);

        // MenuClickListener(…, 2) on the overlay's main view
        overlay.findViewById(R.id.main).performClick();
        assertTrue(overlays(shadow).isEmpty());
        assertTrue(controller.get().isFinishing());
        // The finished first activity is torn down fully before the second case starts, so the
        // second count begins from an empty list.
        controller.pause().stop().destroy();

        // recreated or closed without a tap, the activity takes its overlay with it
        controller = Robolectric.buildActivity(ShowActivity.class).setup().recreate();
        assertEquals(1, overlays(shadow).size());
        controller.pause().stop().destroy();
        // Destroy alone, with no tap, still removes the overlay.
        assertTrue(overlays(shadow).isEmpty());
    }
}
