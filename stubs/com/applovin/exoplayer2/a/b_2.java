// Stand-in for ExoPlayer's AnalyticsListener as bundled in AppLovin (renamed com.applovin.exoplayer2.a.b_2), with its
// EventTime (a_2): a listener hears each analytics event with its time and values.
package com.applovin.exoplayer2.a;

public interface b_2 {
    final class a_2 {
        public final long a;

        public a_2(long realtimeMs) {
            this.a = realtimeMs;
        }
    }

    default void onEvent(a_2 eventTime, String name, Object... values) {
    }
}
