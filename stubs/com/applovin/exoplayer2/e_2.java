// Stand-in for ExoPlayer's BaseRenderer as bundled in AppLovin (renamed com.applovin.exoplayer2.e_2). Nothing plays
// here: no stream is attached, so reading the source finds nothing (-3) and the stream reads as ended (g()).
package com.applovin.exoplayer2;

import com.applovin.exoplayer2.c.g;

public abstract class e_2 {
    public static final int RESULT_NOTHING_READ = -3;

    public final int trackType;
    private boolean streamEnded = true;

    public e_2(int trackType) {
        this.trackType = trackType;
    }

    /** isReady */
    public abstract boolean A();

    /** supportsFormat */
    public abstract int a(v_2 format);

    /** getName */
    public abstract String y();

    /** isEnded */
    public abstract boolean z();

    /** render */
    public abstract void a(long positionUs, long elapsedRealtimeUs);

    /** handleMessage */
    public void a(int messageType, Object payload) throws p_2 {
    }

    /** onDisabled */
    public void r() {
    }

    /** onStreamChanged */
    public void a(v_2[] formats, long startPositionUs, long offsetUs) throws p_2 {
    }

    /** onPositionReset */
    public void a(long positionUs, boolean joining) throws p_2 {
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
    public final int a(Object formatHolder, g buffer, int readFlags) {
        return RESULT_NOTHING_READ;
    }
}
