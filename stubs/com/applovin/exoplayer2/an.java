// Stand-in for ExoPlayer's Player as bundled in AppLovin (renamed com.applovin.exoplayer2.an), with its Commands (a_2).
package com.applovin.exoplayer2;

public interface an {
    final class a_2 {
    }
}
