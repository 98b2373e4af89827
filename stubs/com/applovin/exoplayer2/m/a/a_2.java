// Stand-in for ExoPlayer's CameraMotionListener as bundled in AppLovin (renamed com.applovin.exoplayer2.m.a.a_2).
package com.applovin.exoplayer2.m.a;

public interface a_2 {
    void a(long timeUs, float[] rotation);

    void a();
}
