/*
 * Keeps the created Application in a static field and attaches it to the process lifecycle owner
 * at startup.
 */
package com.galvetro.clap.finder.lostphone.whistle;

import android.app.Application;

/** The application; the shared context the services and helpers read through {@link #getInstance()}. */
public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this line runs, getInstance returns null.
        instance = this;
        androidx.lifecycle.ProcessLifecycleOwner.INSTANCE.attach(this);
    }
}
