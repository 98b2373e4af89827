// Stand-in for ExoPlayer's ListenerSet as bundled in AppLovin: its Event
// and IterationFinishedEvent callback types.
package com.applovin.exoplayer2.l;

public final class ListenerSet {
    public interface Event {
        void invoke(Object listener);
    }

    public interface IterationFinishedEvent {
        void invoke(Object listener, FlagSet flags);
    }
}
