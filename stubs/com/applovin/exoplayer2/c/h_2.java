// Stand-in for ExoPlayer's DecoderReuseEvaluation as bundled in AppLovin (renamed com.applovin.exoplayer2.c.h_2).
package com.applovin.exoplayer2.c;

public final class h_2 {
}
