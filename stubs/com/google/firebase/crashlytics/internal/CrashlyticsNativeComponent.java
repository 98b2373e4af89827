// Stand-in for Crashlytics' native component (CrashlyticsNativeComponent); no native crash reporting here.
package com.google.firebase.crashlytics.internal;

public interface CrashlyticsNativeComponent {
}
