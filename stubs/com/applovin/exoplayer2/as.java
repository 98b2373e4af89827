// Stand-in for ExoPlayer's RendererCapabilities as bundled in AppLovin (renamed com.applovin.exoplayer2.as):
// b(formatSupport) makes the capability flags for a format support value.
package com.applovin.exoplayer2;

public final class as {
    public static int b(int formatSupport) {
        return formatSupport;
    }
}
