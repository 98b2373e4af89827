// Stand-in for com.google.firebase.messaging.FirebaseMessaging: its auto-init state (autoInit: a stored flag, else the
// app's data-collection default) and the sync start; no token is fetched and nothing is sent.
package com.google.firebase.messaging;

import android.util.Log;

import core.CoreApp;

public final class FirebaseMessaging {
    /** Auto-init state: autoInitEnabled is the stored flag, null when none was set. */
    public static final class AutoInit {
        public final FirebaseMessaging messaging;
        public Boolean autoInitEnabled;

        public AutoInit(FirebaseMessaging outer) {
            this.messaging = outer;
        }

        /** Reads the stored flag once. */
        public void initialize() {
        }
    }

    public final CoreApp firebaseApp;
    public final AutoInit autoInit;

    public FirebaseMessaging(CoreApp app) {
        this.firebaseApp = app;
        this.autoInit = new AutoInit(this);
    }

    /** Starts the token sync when needed; nothing to sync here. */
    public void startSyncIfNecessary() {
        // Only logs here; Firebase starts a token sync when the stored token needs refreshing.
        Log.d("FirebaseMessaging", "startSyncIfNecessary");
    }
}
