// Stand-in for AdMob's com.google.android.gms.ads.AdView (a banner view); no ad is ever served.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    /**
     * Always null here, as nothing sets the id.
     */
    public String getAdUnitId() {
        return adUnitId;
    }
}
