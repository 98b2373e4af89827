// Stand-in for com.google.firebase.messaging.FirebaseMessaging: its auto-init state (g: a stored flag c, else the
// app's default a.f()) and the sync start d(); no token is fetched and nothing is sent.
package com.google.firebase.messaging;

import android.util.Log;

import core.CoreApp;

public final class FirebaseMessaging {
    public static Store m;

    /** Auto-init state: c is the stored flag, null when none was set. */
    public static final class AutoInit {
        public final FirebaseMessaging this$0;
        public Boolean c;

        public AutoInit(FirebaseMessaging outer) {
            this.this$0 = outer;
        }

        /** Reads the stored flag once. */
        public void a() {
        }
    }

    public final CoreApp a;
    public final AutoInit g;

    public FirebaseMessaging(CoreApp app) {
        this.a = app;
        this.g = new AutoInit(this);
    }

    /** Starts the token sync when needed; nothing to sync here. */
    public void d() {
        Log.d("FirebaseMessaging", "startSyncIfNecessary");
    }
}
