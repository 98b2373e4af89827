/*
 * Runnable that, depending on kind, either tells a video event dispatcher about a new VideoSize or
 * has an AppOpenManager invoke a full-screen content callback.
 */
package com.applovin.exoplayer2.m;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.vapp.admoblibrary.ads.AppOpenManager;

public final class VideoSizeOrAppOpenRunnable implements Runnable {
    public final int kind;
    /**
     * EventDispatcher for kind 0, AppOpenManager otherwise. The cast happens only in run.
     */
    public final Object target;
    /**
     * VideoSize for kind 0, FullScreenContentCallback otherwise.
     */
    public final Object argument;

    public VideoSizeOrAppOpenRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Only kind 0 hands over a VideoSize; any other kind treats argument as a
        // FullScreenContentCallback.
        switch (kind) {
            case 0:
                VideoRendererEventListener.EventDispatcher.videoSizeChanged((VideoRendererEventListener.EventDispatcher) target, (VideoSize) argument);
                return;
            default:
                AppOpenManager.invokeCallback((AppOpenManager) target, (FullScreenContentCallback) argument);
                return;
        }
    }
}
