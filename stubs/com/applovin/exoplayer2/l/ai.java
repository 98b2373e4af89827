// Stand-in for ExoPlayer's Util as bundled in AppLovin (renamed com.applovin.exoplayer2.l.ai): castNonNull (a).
package com.applovin.exoplayer2.l;

public final class ai {
    public static <T> T a(T value) {
        return value;
    }
}
