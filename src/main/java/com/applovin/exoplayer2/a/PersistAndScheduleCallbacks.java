/*
 * Holds three values that each interface method casts in its own way. As a SyncGuard.Job, execute
 * stores an event record with its metadata and then schedules it. As a ListenerSet.Event, invoke
 * forwards a completed load to one analytics listener. As a list click listener, onClick hands the
 * click to the ad unit screen.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.h.LoadEventInfo;
import com.applovin.exoplayer2.h.MediaLoadData;
import com.applovin.exoplayer2.l.ListenerSet;
import com.applovin.impl.mediation.debugger.ui.d.ListAdapter;
import events.EventData;
import events.EventRecord;
import guard.SyncGuard;
import app.scheduling.DefaultScheduler;

import java.util.List;

/**
 * The three fields are typed only by the method that reads them. Each method casts them
 * differently, so an instance serves just one of the three interfaces.
 */
public final class PersistAndScheduleCallbacks implements ListenerSet.Event,
    ListAdapter.OnItemClickListener,
    SyncGuard.Job {
    public final Object c;
    public final Object d;
    public final Object e;

    public PersistAndScheduleCallbacks(final Object c, final Object d, final Object e) {
        this.c = c;
        this.d = d;
        this.e = e;
    }

    @Override
    public final Object execute() {
        final DefaultScheduler defaultScheduler = (DefaultScheduler) this.c;
        final EventRecord eventRecord = (EventRecord) this.d;
        final EventData eventMetadata = (EventData) this.e;
        // The signal goes out before the record is saved with 1, so a throwing signal leaves
        // nothing saved. The job has no result value.
        defaultScheduler.eventStore.persist(eventRecord, eventMetadata);
        // This line is reached only after persist returns normally, so the same record object is
        // scheduled only once its persist call has finished.
        defaultScheduler.workScheduler.schedule(eventRecord, 1);
        return null;
    }

    @Override
    public final void invoke(final Object o) {
        // On this path c is the event time, d the load info and e the media data.
        AnalyticsCollector.dispatchLoadCompleted((AnalyticsListener.EventTime) this.c, (LoadEventInfo) this.d, (MediaLoadData) this.e, (AnalyticsListener) o);
    }

    @Override
    public final void onClick(final com.applovin.impl.mediation.debugger.ui.d.ListItem item,
            final com.applovin.impl.mediation.debugger.ui.d.ListSection section) {
        com.applovin.impl.mediation.debugger.ui.a.AdUnitScreen.onItemClicked(
                (com.applovin.impl.mediation.debugger.ui.a.AdUnitScreen) this.c, (List) this.d,
                (com.applovin.impl.sdk.SdkCore) this.e, item, section);
    }
}
