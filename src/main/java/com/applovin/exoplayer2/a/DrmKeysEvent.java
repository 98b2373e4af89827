/*
 * Listener-set event that reports a DRM key change for one stored event time. kind picks loaded or
 * removed, and the player argument is the listener that is called.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.ListenerSet;

public final class DrmKeysEvent implements ListenerSet.Event
{

    // selects which of the merged callbacks runs
    public final int kind;
    /**
     * Typed as EventTime, so unlike its sibling callbacks no cast of d is needed.
     */
    public final AnalyticsListener.EventTime d;

    /**
     * Takes the event time first and the kind second, the reverse of AudioEnabledCallbacks and
     * DrmErrorCallbacks, which take kind first.
     */
    public DrmKeysEvent(final AnalyticsListener.EventTime target, int kind) {
        this.kind = kind;
        this.d = target;
    }

    @Override
    public final void invoke(final Object player) {
        // Only 0 selects dispatchDrmKeysLoaded. Every other value runs dispatchDrmKeysRemoved with the
        // same target and player.
        switch (this.kind) {
            case 0: {
                AnalyticsCollector.dispatchDrmKeysLoaded(this.d, (AnalyticsListener)player);
                break;
            }
            default: {
                AnalyticsCollector.dispatchDrmKeysRemoved(this.d, (AnalyticsListener)player);
                break;
            }
        }
    }
}
