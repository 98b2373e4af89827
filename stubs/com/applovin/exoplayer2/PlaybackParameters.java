// Stand-in for ExoPlayer's PlaybackParameters as bundled in AppLovin.
package com.applovin.exoplayer2;

public final class PlaybackParameters {
}
