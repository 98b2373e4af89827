// Stand-in for ExoPlayer's LoadEventInfo as bundled in AppLovin.
package com.applovin.exoplayer2.h;

public final class LoadEventInfo {
}
