// Stand-in for ExoPlayer's CameraMotionListener as bundled in AppLovin.
package com.applovin.exoplayer2.m.a;

public interface CameraMotionListener {
    void onCameraMotion(long timeUs, float[] rotation);

    void onCameraMotionReset();
}
