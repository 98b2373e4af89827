/*
 * Listener that refreshes the owner's session each time the app returns to the foreground.
 */
package app.services;

import core.CoreApp;

public final class BackgroundStateListener implements CoreApp.StateListener {

    public final CoreApp owner;

    public BackgroundStateListener(CoreApp owner) {
        this.owner = owner;
    }

    @Override
    public void onBackgroundStateChanged(boolean isInBackground) {
        CoreApp it = owner;

        // Moving into the background does nothing.
        if (!isInBackground) {
            it.sessionProvider.get().refresh();
        }
    }
}
