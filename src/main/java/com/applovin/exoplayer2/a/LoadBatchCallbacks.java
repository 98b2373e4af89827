/*
 * Holds two values, c and d, behind six callback interfaces; each method casts them to the types
 * it needs and then delegates. The largest path, apply, runs against an SQLiteDatabase supplied by
 * the caller. It loads pending events for a record from HistoryRepository and tops the batch up
 * across priorities until the repository's limit is reached. It then attaches rows from
 * event_metadata, keyed by event id. The other methods forward to analytics dispatch, a debugger
 * screen setup, ad-revenue notifiers, a payload reporter, or a task continuation that may relaunch
 * an intent.
 */
package com.applovin.exoplayer2.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import androidx.appcompat.widget.VideoSizeCreatorCallbacks;

import com.applovin.exoplayer2.Player;
import com.applovin.exoplayer2.l.FlagSet;
import com.applovin.exoplayer2.l.ListenerSet;
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.vapp.admoblibrary.ads.AdmobUtils;
import com.vapp.admoblibrary.ads.model.NativeHolder;

import common.EventPriority;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import events.EventData;
import events.EventRecord;
import events.EventRecordValue;

import messages.Messages;

import dispatch.EventSession;

import history.EventLimit;
import history.HistoryRepository;
import history.PendingEvent;
import history.StoredEvent;

import guard.SyncGuard;

import app.clap.ClapToggleHandler;

import messaging.IntentLauncher;

/**
 * Fields c and d are cast per interface. Each method needs the pair its constructor call supplied.
 */
public final class LoadBatchCallbacks implements ListenerSet.IterationFinishedEvent,
    SyncGuard.Job,
    OnPaidEventListener,
    com.applovin.impl.sdk.utils.ActivityLifecycleHelper.ActivityCreatedListener,
    HistoryRepository.HistoryListener,
    Continuation
{

    /**
     * First value, typed by the callback in use: for example the HistoryRepository in apply or the
     * Context in then.
     */
    public final Object c;
    /**
     * Second value, paired with c: for example the EventRecord in apply or the Intent in then.
     */
    public final Object d;

    /**
     * Stores both values as given. Nothing is checked until a callback casts them, so a wrong pair
     * only shows up as a ClassCastException when that callback fires.
     */
    public LoadBatchCallbacks(final Object c, final Object d) {
        this.c = c;
        this.d = d;
    }

    /**
     * Takes up to maxCount events of the record's own priority first. It then tops up from the
     * other priorities in enum order and merges stored metadata into each event.
     */
    @Override
    public final Object apply(final Object o) {
        final HistoryRepository historyRepository = (HistoryRepository) this.c;
        final EventRecord eventRecord = (EventRecord) this.d;
        final SQLiteDatabase sqLiteDatabase = (SQLiteDatabase) o;
        final EventLimit limit = historyRepository.limit;
        // The first query uses the record as given with the full limit, so events of the record's
        // own priority always sit at the front of the list.
        final ArrayList events = historyRepository.queryEvents(sqLiteDatabase, eventRecord, limit.maxCount());
        // values() returns declaration order, and that order decides which other priority fills
        // the remaining slots first.
        final EventPriority[] values = EventPriority.values();
        // fill the remaining room with events of the other priorities
        for (final EventPriority eventPriority : values) {
            if (eventPriority != eventRecord.priority()) {
                // Example: maxCount 10 with 7 found leaves 3, so the next query is capped at 3.
                // Once the list is full, the loop stops.
                final int remaining = limit.maxCount() - events.size();
                if (remaining <= 0) {
                    break;
                }
                // The query record keeps the name and timestamp and swaps only the priority.
                final EventRecordValue.Builder recordBuilder = EventRecord.newBuilder();
                recordBuilder.setName(eventRecord.name());
                recordBuilder.setPriority(eventPriority);
                recordBuilder.timestamp = eventRecord.timestamp();
                events.addAll(historyRepository.queryEvents(sqLiteDatabase, recordBuilder.build(), remaining));
            }
        }
        final Map hashMap = new HashMap();
        // Produces a filter such as "event_id IN (4,9,12)". Ids are appended bare, with commas
        // only between them.
        final StringBuilder sb = new StringBuilder("event_id");
        sb.append(" IN (");
        for (int j = 0; j < events.size(); ++j) {
            sb.append(((PendingEvent) events.get(j)).id());
            if (j < events.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        // Metadata rows are collected into hashMap, which is read below as event id to a set of
        // metadata entries.
        HistoryRepository.readMetadataRows(sqLiteDatabase.query("event_metadata", new String[] { "event_id", "name", "value" }, sb.toString(), null, null, null, null), new ClapToggleHandler(hashMap));
        final ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            final PendingEvent pendingEvent = (PendingEvent) listIterator.next();
            // Events with no metadata rows stay as loaded.
            if (hashMap.containsKey(pendingEvent.id())) {
                final EventData.Builder builder = pendingEvent.event().toBuilder();
                // Each stored entry is put on a builder taken from the event. The built result
                // then replaces the list entry below.
                for (final HistoryRepository.Metadata value : (Set<HistoryRepository.Metadata>) hashMap.get(pendingEvent.id())) {
                    builder.put(value.key, value.value);
                }
                // Replacing through the iterator keeps list order and avoids structural changes
                // while iterating. The new entry keeps the id and record, with the metadata added.
                listIterator.set(new StoredEvent(pendingEvent.id(), pendingEvent.getRecord(), builder.build()));
            }
        }
        // Returns the list the first query produced, now extended and enriched. Each later query
        // was capped at the room still left, so the top-up itself never pushes the count past
        // maxCount.
        return events;
    }

    @Override
    public final Object execute() {
        // Reports one INVALID_PAYLOD message per map entry, with the value as a long and the key
        // as a String. An empty map reports nothing, and null is returned either way.
        final EventSession eventSession = (EventSession) this.c;
        final Map map = (Map) this.d;
        for (final Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            // Each value is unboxed as an Integer and then widened to long. A value of any other
            // type throws ClassCastException.
            eventSession.reporter.report((long)(int) entry.getValue(), Messages.MessageType.INVALID_PAYLOD, (String)entry.getKey());
        }
        return null;
    }

    @Override
    public final void invoke(final Object o, final FlagSet flags) {
        // Forwards the listener reached by the iteration together with the set's flags. c must be
        // an AnalyticsCollector and d a Player.
        AnalyticsCollector.dispatchEvents((AnalyticsCollector) this.c, (Player) this.d, (AnalyticsListener) o, flags);
    }

    @Override
    public final void onActivityCreated(Activity activity) {
        // c and d are cast to the debugger ad unit and SdkCore. The created activity must be a
        // MaxDebuggerAdUnitWaterfallsListActivity or the cast throws.
        com.applovin.impl.mediation.debugger.ui.a.AdUnitScreen.setUpWaterfalls((com.applovin.impl.mediation.debugger.b.a.DebuggerAdUnit) this.c,
                (com.applovin.impl.sdk.SdkCore) this.d, (MaxDebuggerAdUnitWaterfallsListActivity) activity);
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        // Passes the revenue value on with the stored native callback and holder.
        AdmobUtils.notifyNativeAdmodPaid((AdmobUtils.AdsNativeCallBackAdmod) this.c, (NativeHolder) this.d, adValue);
    }

    @Override
    public final Object then(final Task task) {
        // getResult is unboxed as an Integer only after the platform check passes, so a null
        // result throws NullPointerException on O or later.
        final Context context = (Context) this.c;
        final Intent intent = (Intent) this.d;
        // The relaunch happens only on Android O or later and only when the result is 402.
        // Otherwise the original task is returned as is; the continuation runs inline on the
        // completing thread.
        return PlatformVersion.isAtLeastO() && ((Integer) task.getResult()).intValue() == 402
                ? IntentLauncher.launch(context, intent).continueWith(Runnable::run, new VideoSizeCreatorCallbacks()) : task;
    }
}
