// Stand-in for the ads wrapper's com.vapp.admoblibrary.ads.model.BannerHolder: a banner unit id and its view.
package com.vapp.admoblibrary.ads.model;

import com.google.android.gms.ads.AdView;

import holder.AdHolder;

public class BannerHolder extends AdHolder {
    public AdView mAdView;

    public BannerHolder(String ads) {
        super(ads);
    }
}
