// Stand-in for AdMob's com.google.android.gms.ads.appopen.AppOpenAd; never loaded here (no fill).
package com.google.android.gms.ads.appopen;

public abstract class AppOpenAd {
    public abstract String getAdUnitId();
}
