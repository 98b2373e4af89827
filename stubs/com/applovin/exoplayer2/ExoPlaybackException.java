// Stand-in for ExoPlayer's ExoPlaybackException as bundled in AppLovin.
package com.applovin.exoplayer2;

public class ExoPlaybackException extends Exception {
    public ExoPlaybackException(String message) {
        super(message);
    }
}
