// Stand-in for ExoPlayer's MediaMetadata as bundled in AppLovin.
package com.applovin.exoplayer2;

public final class MediaMetadata {
}
