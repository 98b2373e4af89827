// Stand-in for ExoPlayer's Format as bundled in AppLovin: its sample MIME type.
package com.applovin.exoplayer2;

public final class Format {
    public final String sampleMimeType;

    public Format(String sampleMimeType) {
        this.sampleMimeType = sampleMimeType;
    }
}
