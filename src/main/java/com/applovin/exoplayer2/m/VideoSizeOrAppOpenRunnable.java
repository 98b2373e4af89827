package com.applovin.exoplayer2.m;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.vapp.admoblibrary.ads.AppOpenManager;

public final class VideoSizeOrAppOpenRunnable implements Runnable {
    public final int c;
    public final Object d;
    public final Object e;

    public VideoSizeOrAppOpenRunnable(int kind, Object target, Object argument) {
        this.c = kind;
        this.d = target;
        this.e = argument;
    }

    @Override
    public final void run() {
        int kind = this.c;
        Object argument = this.e;
        Object target = this.d;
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
