// Stand-in for AdMob's com.google.android.gms.ads.interstitial.InterstitialAd; never loaded here (no fill).
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAd {
    public abstract String getAdUnitId();
}
