// Stand-in for ExoPlayer's MediaLoadData as bundled in AppLovin (renamed com.applovin.exoplayer2.h.m).
package com.applovin.exoplayer2.h;

public final class m {
}
