/*
 * Watches a Boolean value and, when it becomes true, resets PocketActivity's static
 * countdown-finished state to false; false values are ignored.
 */
package app.click;

import androidx.lifecycle.Observer;

import com.galvetro.clap.finder.lostphone.whistle.view.activity.PocketActivity;

public final class PocketObserver implements Observer {
    @Override
    public final void onChanged(Object obj) {
        Boolean active = (Boolean) obj;
        if (active.booleanValue()) {
            PocketActivity.countdownFinishedState.setValue(Boolean.FALSE);
        }
    }
}
