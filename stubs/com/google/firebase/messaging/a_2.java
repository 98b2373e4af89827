// Stand-in for Firebase Messaging's token store (renamed com.google.firebase.messaging.a_2), the type of FirebaseMessaging.m.
package com.google.firebase.messaging;

public final class a_2 {
}
