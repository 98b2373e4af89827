// Stand-in for ExoPlayer's BaseRenderer as bundled in AppLovin. Nothing plays
// here: no stream is attached, so reading the source finds nothing (-3) and the stream reads as ended (hasReadStreamToEnd).
package com.applovin.exoplayer2;

import com.applovin.exoplayer2.c.DecoderInputBuffer;

public abstract class BaseRenderer {
    public static final int RESULT_NOTHING_READ = -3;

    public final int trackType;
    private boolean streamEnded = true;

    public BaseRenderer(int trackType) {
        this.trackType = trackType;
    }

    public abstract boolean isEnded();

    public abstract int supportsFormat(Format format);

    public abstract String getName();

    public abstract boolean isReady();

    public abstract void render(long positionUs, long elapsedRealtimeUs);

    public void handleMessage(int messageType, Object payload) throws ExoPlaybackException {
    }

    public void onDisabled() {
    }

    public void onStreamChanged(Format[] formats, long startPositionUs, long offsetUs) throws ExoPlaybackException {
    }

    public void onPositionReset(long positionUs, boolean joining) throws ExoPlaybackException {
    }

    /**
     * Always true here; ExoPlayer's is true only once the end of the stream has been read.
     */
    public final boolean hasReadStreamToEnd() {
        return streamEnded;
    }

    public final Object getFormatHolder() {
        return null;
    }

    /**
     * Always -3 with the buffer and holder untouched here; ExoPlayer reads the next format or
     * sample from the renderer's SampleStream.
     */
    public final int readSource(Object formatHolder, DecoderInputBuffer buffer, int readFlags) {
        return RESULT_NOTHING_READ;
    }
}
