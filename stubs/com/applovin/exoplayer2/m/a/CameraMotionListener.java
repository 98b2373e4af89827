// Stand-in for ExoPlayer's CameraMotionListener as bundled in AppLovin.
package com.applovin.exoplayer2.m.a;

public interface CameraMotionListener {
    void a(long timeUs, float[] rotation);

    void a();
}
