// Stand-in for ExoPlayer's DecoderReuseEvaluation as bundled in AppLovin.
package com.applovin.exoplayer2.c;

public final class DecoderReuseEvaluation {
}
