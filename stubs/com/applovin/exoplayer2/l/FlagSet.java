// Stand-in for ExoPlayer's FlagSet as bundled in AppLovin.
package com.applovin.exoplayer2.l;

public final class FlagSet {
}
