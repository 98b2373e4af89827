// Stand-in for ExoPlayer's DecoderCounters as bundled in AppLovin (renamed com.applovin.exoplayer2.c.e_2).
package com.applovin.exoplayer2.c;

public final class e_2 {
}
