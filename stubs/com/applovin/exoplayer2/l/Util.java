// Stand-in for ExoPlayer's Util as bundled in AppLovin: castNonNull (a).
package com.applovin.exoplayer2.l;

public final class Util {
    public static <T> T a(T value) {
        return value;
    }
}
