/*
 * Plays the alarm screen with a faked media source and time on the main looper. The torch turns on
 * after one second, and the stop button turns off the sound, the torch and the repeat. It hides
 * itself, shows the gif and sets the stopped status text.
 */
package com.galvetro.clap.finder.lostphone.whistle.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.galvetro.clap.finder.lostphone.whistle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

/** The alarm screen: FlashBlinkTimer blinks the torch, AlarmStopClickListener stops the alarm. */
@RunWith(RobolectricTestRunner.class)
public class VocalAlertTest {

    @Test
    public void blinksThenStopsOnStopButton() {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        // Registers the raw cat sound with the shadow player: 60000 ms long with no preparation
        // delay, so VocalAlert can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + packageName + "/" + R.raw.cat_meowing),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        VocalAlert alert = Robolectric.buildActivity(VocalAlert.class).setup().get();
        assertTrue(alert.alarmPlaying);
        // The player is a static field on VocalAlert, so its state is read from the class.
        assertTrue(VocalAlert.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, alert.stopButton.getVisibility());

        // FlashBlinkTimer turns the torch on after one second.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(alert.torchOn);

        alert.stopButton.performClick();
        assertFalse(alert.alarmPlaying);
        assertFalse(alert.torchOn);
        assertFalse(alert.repeating);
        // The stop button becomes INVISIBLE, not GONE, while the gif takes its place.
        assertEquals(View.INVISIBLE, alert.stopButton.getVisibility());
        assertEquals(View.VISIBLE, alert.gifView.getVisibility());
        assertEquals("ALARM STOPPED", alert.statusText.getText().toString());
    }
}
