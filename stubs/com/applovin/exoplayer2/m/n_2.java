// Stand-in for ExoPlayer's VideoRendererEventListener as bundled in AppLovin (renamed com.applovin.exoplayer2.m.n_2),
// with its EventDispatcher (a_2) whose posted bodies h and d tell the listener of a size change (an VideoSize) or a disabled video.
package com.applovin.exoplayer2.m;

import com.applovin.exoplayer2.c.e_2;

public interface n_2 {
    default void onVideoSizeChanged(Object videoSize) {
    }

    default void onVideoDisabled(e_2 counters) {
    }

    final class a_2 {
        public final n_2 b;

        public a_2(n_2 listener) {
            this.b = listener;
        }

        public static void h(a_2 dispatcher, Object videoSize) {
            if (dispatcher.b != null) {
                dispatcher.b.onVideoSizeChanged(videoSize);
            }
        }

        public static void d(a_2 dispatcher, e_2 counters) {
            if (dispatcher.b != null) {
                dispatcher.b.onVideoDisabled(counters);
            }
        }
    }
}
