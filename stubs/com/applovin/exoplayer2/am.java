// Stand-in for ExoPlayer's MediaMetadata as bundled in AppLovin (renamed com.applovin.exoplayer2.am).
package com.applovin.exoplayer2;

public final class am {
}
