package app.services;

public final class BackgroundStateListener implements AppComponent.StateListener {

    public final AppComponent owner;

    public BackgroundStateListener(AppComponent owner) {
        this.owner = owner;
    }

    @Override
    public void onBackgroundStateChanged(boolean isInBackground) {
        AppComponent it = owner;

        // Only a return to the foreground refreshes the session; going to background does nothing.
        if (!isInBackground) {
            it.sessionProvider.get().refresh();
        }
    }
}
