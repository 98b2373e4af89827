// Stand-in for ExoPlayer's Format as bundled in AppLovin (renamed com.applovin.exoplayer2.v_2): its sample MIME type (l).
package com.applovin.exoplayer2;

public final class v_2 {
    public final String l;

    public v_2(String sampleMimeType) {
        this.l = sampleMimeType;
    }
}
