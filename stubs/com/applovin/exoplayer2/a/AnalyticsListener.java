// Stand-in for ExoPlayer's AnalyticsListener as bundled in AppLovin, with its
// EventTime: a listener hears each analytics event with its time and values.
package com.applovin.exoplayer2.a;

public interface AnalyticsListener {
    final class EventTime {
        public final long a;

        public EventTime(long realtimeMs) {
            this.a = realtimeMs;
        }
    }

    /**
     * A default that does nothing; ExoPlayer's listener has one method per event instead of this
     * one.
     */
    default void onEvent(EventTime eventTime, String name, Object... values) {
    }
}
