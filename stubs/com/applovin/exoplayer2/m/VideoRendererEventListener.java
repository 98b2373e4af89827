// Stand-in for ExoPlayer's VideoRendererEventListener as bundled in AppLovin,
// with its EventDispatcher whose posted bodies h and d tell the listener of a size change (a VideoSize) or a disabled video.
package com.applovin.exoplayer2.m;

import com.applovin.exoplayer2.c.DecoderCounters;

public interface VideoRendererEventListener {
    default void onVideoSizeChanged(Object videoSize) {
    }

    default void onVideoDisabled(DecoderCounters counters) {
    }

    final class EventDispatcher {
        public final VideoRendererEventListener b;

        public EventDispatcher(VideoRendererEventListener listener) {
            this.b = listener;
        }

        public static void h(EventDispatcher dispatcher, Object videoSize) {
            if (dispatcher.b != null) {
                dispatcher.b.onVideoSizeChanged(videoSize);
            }
        }

        public static void d(EventDispatcher dispatcher, DecoderCounters counters) {
            if (dispatcher.b != null) {
                dispatcher.b.onVideoDisabled(counters);
            }
        }
    }
}
