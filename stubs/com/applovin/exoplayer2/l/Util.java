// Stand-in for ExoPlayer's Util as bundled in AppLovin: castNonNull.
package com.applovin.exoplayer2.l;

public final class Util {
    public static <T> T castNonNull(T value) {
        return value;
    }
}
