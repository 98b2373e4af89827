// Stand-in for AdMob's com.google.android.gms.ads.AdSize (banner size in dp).
package com.google.android.gms.ads;

import android.content.Context;

/**
 * AdMob's class also has width and height getters and size constants such as BANNER.
 */
public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }
}
