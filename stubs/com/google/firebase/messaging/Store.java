// Stand-in for Firebase Messaging's token store, the type of FirebaseMessaging.m.
package com.google.firebase.messaging;

public final class Store {
}
