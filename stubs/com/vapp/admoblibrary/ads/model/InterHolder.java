// Stand-in for the ads wrapper's com.vapp.admoblibrary.ads.model.InterHolder: an interstitial unit id and its loaded ad.
package com.vapp.admoblibrary.ads.model;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import holder.AdHolder;

public class InterHolder extends AdHolder {
    private InterstitialAd inter;

    public InterHolder(String ads) {
        super(ads);
    }

    public InterstitialAd getInter() {
        return inter;
    }

    public void setInter(InterstitialAd inter) {
        this.inter = inter;
    }
}
