/*
 * Opens the detection alert with `ClapDetector.clapDetected` set and checks that each listed view
 * has a click listener. It then shows that the stop button clears the static flag, finishes the
 * screen and starts `HomeActivityScreen`.
 */
package com.galvetro.clap.finder.lostphone.whistle.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galvetro.clap.finder.lostphone.whistle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.miretra.ClapDetector;

/** The alert screen opened on a detection: every view carries a mode-0 listener that ends the alert. */
@RunWith(RobolectricTestRunner.class)
public class DetecClapActivityTest {

    @Test
    public void stopEndsAlertAndReturnsHome() {
        // The flag is static; setting it as a detection would lets the test see the stop clear it.
        ClapDetector.clapDetected = true;
        DetecClapActivity activity = Robolectric.buildActivity(DetecClapActivity.class).setup().get();
        // Every view of the alert must answer taps, including the root and the image and text
        // views, not only the buttons.
        for (int id : new int[]{R.id.detect_root, R.id.iv_detect, R.id.tv_detect_title, R.id.tv_detect_message, R.id.iv_detect_flash,
                R.id.iv_detect_vibrate, R.id.iv_detect_sound, R.id.tv_detect_stop, R.id.iv_detect_close, R.id.btn_detect_stop}) {
            assertTrue(activity.findViewById(id).hasOnClickListeners());
        }

        // MainClickListener(…, 0) on the stop button.
        activity.findViewById(R.id.btn_detect_stop).performClick();

        assertFalse(ClapDetector.clapDetected);
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivityScreen.class.getName(), next.getComponent().getClassName());
    }
}
