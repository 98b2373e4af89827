// Stand-in for AdMob's com.google.android.gms.ads.FullScreenContentCallback.
package com.google.android.gms.ads;

/**
 * AdMob's class also has show, show-failure, impression and click hooks.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
