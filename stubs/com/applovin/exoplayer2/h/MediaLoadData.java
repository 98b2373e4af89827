// Stand-in for ExoPlayer's MediaLoadData as bundled in AppLovin.
package com.applovin.exoplayer2.h;

public final class MediaLoadData {
}
