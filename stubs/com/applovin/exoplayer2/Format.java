// Stand-in for ExoPlayer's Format as bundled in AppLovin: its sample MIME type (l).
package com.applovin.exoplayer2;

public final class Format {
    public final String l;

    public Format(String sampleMimeType) {
        this.l = sampleMimeType;
    }
}
