/*
 * Checks under Robolectric that the process-wide lifecycle mirrors a single activity: RESUMED
 * after setup, STARTED once the activity pauses and CREATED once it stops.
 */
package androidx.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** androidx.lifecycle.ProcessLifecycleOwner, attached by App.onCreate, follows the app's activities. */
@RunWith(RobolectricTestRunner.class)
public class ProcessLifecycleTest {
    // Its own sandbox: ProcessLifecycleOwner is a process singleton, and other tests leave their activities started.
    @Test
    @Config(instrumentedPackages = "androidx.lifecycle")
    public void processLifecycleFollowsTheActivities() {
        Lifecycle lifecycle = ProcessLifecycleOwner.INSTANCE.getLifecycle();
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        // setup() runs create, start and resume, and with only one activity the process owner
        // follows it to RESUMED.
        assertEquals(Lifecycle.State.RESUMED, lifecycle.getCurrentState());
        activity.pause();
        // ProcessLifecycleOwner waits 700 ms before it reacts to a pause, so the looper is
        // advanced that far before STARTED can be seen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals(Lifecycle.State.STARTED, lifecycle.getCurrentState());
        activity.stop();
        // Stop needs no wait: a plain idle delivers the move to CREATED.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Lifecycle.State.CREATED, lifecycle.getCurrentState());
    }
}
