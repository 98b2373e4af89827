// Stand-in for ExoPlayer's ExoPlaybackException as bundled in AppLovin (renamed com.applovin.exoplayer2.p_2).
package com.applovin.exoplayer2;

public class p_2 extends Exception {
    public p_2(String message) {
        super(message);
    }
}
