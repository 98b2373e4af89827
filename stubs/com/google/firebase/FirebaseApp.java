// Stand-in for com.google.firebase.FirebaseApp: f() tells whether data collection is on by default (it is not here).
package com.google.firebase;

public final class FirebaseApp {
    public boolean f() {
        return false;
    }
}
