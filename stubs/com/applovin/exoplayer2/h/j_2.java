// Stand-in for ExoPlayer's LoadEventInfo as bundled in AppLovin (renamed com.applovin.exoplayer2.h.j_2).
package com.applovin.exoplayer2.h;

public final class j_2 {
}
