/*
 * Checks that ViewClickObservable sends each click of a view to its subscriber as a Unit and
 * removes its listener from the view when the subscription is disposed.
 */
package ui.clicks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import kotlin.Unit;

/** ViewClickObservable hands a view's clicks on until its subscriber lets go. */
@RunWith(RobolectricTestRunner.class)
public class ViewClickObservableTest {
    @Test
    public void clicksReachTheObserverUntilItDisposes() {
        View view = new View(RuntimeEnvironment.getApplication());
        List<Unit> clicks = new ArrayList<>();
        // Subscribing attaches the listener, so the click below arrives right away.
        Disposable subscription = new ViewClickObservable(view).subscribe(clicks::add);
        view.performClick();
        assertEquals(1, clicks.size());
        subscription.dispose();
        // Disposing clears the view's listener, so later clicks reach nobody.
        assertFalse(view.hasOnClickListeners());
    }
}
