// Stand-in for ExoPlayer's ListenerSet as bundled in AppLovin (renamed com.applovin.exoplayer2.l.p_2): its Event (a_2)
// and IterationFinishedEvent (b_2) callback types.
package com.applovin.exoplayer2.l;

public final class p_2 {
    public interface a_2 {
        void invoke(Object listener);
    }

    public interface b_2 {
        void invoke(Object listener, m flags);
    }
}
