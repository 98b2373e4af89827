// Stand-in for ExoPlayer's VideoRendererEventListener as bundled in AppLovin,
// with its EventDispatcher whose posted bodies videoSizeChanged and disabled tell the listener of a size change (a VideoSize) or a disabled video.
package com.applovin.exoplayer2.m;

import com.applovin.exoplayer2.c.DecoderCounters;

public interface VideoRendererEventListener {
    default void onVideoSizeChanged(Object videoSize) {
    }

    default void onVideoDisabled(DecoderCounters counters) {
    }

    final class EventDispatcher {
        public final VideoRendererEventListener listener;

        public EventDispatcher(VideoRendererEventListener listener) {
            this.listener = listener;
        }

        public static void videoSizeChanged(EventDispatcher dispatcher, Object videoSize) {
            if (dispatcher.listener != null) {
                dispatcher.listener.onVideoSizeChanged(videoSize);
            }
        }

        /**
         * The listener is called at once here; ExoPlayer first calls counters.ensureUpdated() and
         * posts the call on the dispatcher's handler.
         */
        public static void disabled(EventDispatcher dispatcher, DecoderCounters counters) {
            if (dispatcher.listener != null) {
                dispatcher.listener.onVideoDisabled(counters);
            }
        }
    }
}
