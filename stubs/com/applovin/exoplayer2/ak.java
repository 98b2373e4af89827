// Stand-in for ExoPlayer's PlaybackParameters as bundled in AppLovin (renamed com.applovin.exoplayer2.ak).
package com.applovin.exoplayer2;

public final class ak {
}
