// Stand-in for the ads wrapper's com.vapp.admoblibrary.ads.model.NativeHolder: a native unit id and its loaded ad.
package com.vapp.admoblibrary.ads.model;

import com.google.android.gms.ads.nativead.NativeAd;

import holder.AdHolder;

public class NativeHolder extends AdHolder {
    public NativeAd nativeAd;

    public NativeHolder(String ads) {
        super(ads);
    }
}
