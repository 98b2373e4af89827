// Stand-in for ExoPlayer's Player as bundled in AppLovin, with its Commands.
package com.applovin.exoplayer2;

public interface Player {
    final class Commands {
    }
}
