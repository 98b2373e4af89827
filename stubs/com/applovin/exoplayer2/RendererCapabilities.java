// Stand-in for ExoPlayer's RendererCapabilities as bundled in AppLovin:
// create(formatSupport) makes the capability flags for a format support value.
package com.applovin.exoplayer2;

public final class RendererCapabilities {
    public static int create(int formatSupport) {
        return formatSupport;
    }
}
