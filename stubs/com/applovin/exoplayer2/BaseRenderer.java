// Stand-in for ExoPlayer's BaseRenderer as bundled in AppLovin. Nothing plays
// here: no stream is attached, so reading the source finds nothing (-3) and the stream reads as ended (g()).
package com.applovin.exoplayer2;

import com.applovin.exoplayer2.c.DecoderInputBuffer;

public abstract class BaseRenderer {
    public static final int RESULT_NOTHING_READ = -3;

    public final int trackType;
    private boolean streamEnded = true;

    public BaseRenderer(int trackType) {
        this.trackType = trackType;
    }

    /** isReady */
    public abstract boolean A();

    /** supportsFormat */
    public abstract int a(Format format);

    /** getName */
    public abstract String y();

    /** isEnded */
    public abstract boolean z();

    /** render */
    public abstract void a(long positionUs, long elapsedRealtimeUs);

    /** handleMessage */
    public void a(int messageType, Object payload) throws ExoPlaybackException {
    }

    /** onDisabled */
    public void r() {
    }

    /** onStreamChanged */
    public void a(Format[] formats, long startPositionUs, long offsetUs) throws ExoPlaybackException {
    }

    /** onPositionReset */
    public void a(long positionUs, boolean joining) throws ExoPlaybackException {
    }

    /** hasReadStreamToEnd */
    public final boolean g() {
        return streamEnded;
    }

    /** getFormatHolder */
    public final Object t() {
        return null;
    }

    /** readSource */
    public final int a(Object formatHolder, DecoderInputBuffer buffer, int readFlags) {
        return RESULT_NOTHING_READ;
    }
}
