/*
 * Delivers an event time and a boolean to one analytics listener per call, as a ListenerSet.Event.
 * The listener set calls invoke once for each listener, and kind, fixed at construction, picks
 * which AnalyticsCollector dispatch receives the stored pair.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.ListenerSet;

public final class IsLoadingOrSkipSilenceEvent implements ListenerSet.Event
{

    // selects which of the merged callbacks runs
    public final int kind;
    /**
     * Event time passed unchanged to whichever dispatch kind selects.
     */
    public final AnalyticsListener.EventTime d;
    /**
     * Reported as the loading state when kind is 0, and as the skip-silence setting otherwise.
     */
    public final boolean e;

    public IsLoadingOrSkipSilenceEvent(final AnalyticsListener.EventTime target, final boolean e, int kind) {
        this.kind = kind;
        this.d = target;
        this.e = e;
    }

    @Override
    public final void invoke(final Object player) {
        // Only 0 selects dispatchIsLoadingChanged. Any other value runs
        // dispatchSkipSilenceEnabledChanged with the same target, flag and player.
        switch (this.kind) {
            case 0: {
                AnalyticsCollector.dispatchIsLoadingChanged(this.d, this.e, (AnalyticsListener)player);
                break;
            }
            default: {
                AnalyticsCollector.dispatchSkipSilenceEnabledChanged(this.d, this.e, (AnalyticsListener)player);
                break;
            }
        }
    }
}
