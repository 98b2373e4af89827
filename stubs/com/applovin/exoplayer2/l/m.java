// Stand-in for ExoPlayer's FlagSet as bundled in AppLovin (renamed com.applovin.exoplayer2.l.m).
package com.applovin.exoplayer2.l;

public final class m {
}
