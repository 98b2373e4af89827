// Stand-in for ExoPlayer's DecoderCounters as bundled in AppLovin.
package com.applovin.exoplayer2.c;

public final class DecoderCounters {
}
