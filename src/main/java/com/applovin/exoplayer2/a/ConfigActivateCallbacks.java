/*
 * Serves as either a listener-set event or a task continuation and holds three untyped objects
 * whose meaning depends on the role. As an event, it dispatches one of two analytics calls chosen
 * by kind, casting d, e and f to that call's types. As a continuation, then decides whether a
 * newer config result must be stored: it returns a FALSE task when there is nothing new; otherwise
 * it writes the current result to the secondary cache and chains ConfigUpdater on the client's
 * executor.
 */
package com.applovin.exoplayer2.a;

import configstore.ConfigResult;

import com.applovin.exoplayer2.h.LoadEventInfo;
import com.applovin.exoplayer2.h.MediaLoadData;
import com.applovin.exoplayer2.l.ListenerSet;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import remoteconfig.RemoteConfigClient;
import updates.ConfigUpdater;

public final class ConfigActivateCallbacks implements ListenerSet.Event,
    Continuation {
    // selects which of the merged callbacks runs
    public final int kind;
    public final Object d;
    public final Object e;
    public final Object f;

    /**
     * Mode is the last constructor argument, while first, second and third fill d, e and f in
     * order.
     */
    public ConfigActivateCallbacks(final Object first, final Object second, final Object third, final int mode) {
        this.kind = mode;
        this.d = first;
        this.e = second;
        this.f = third;
    }

    @Override
    public final void invoke(final Object o) {
        final Object f = this.f;
        final Object e = this.e;
        final Object d = this.d;
        // Kind 0 reads e as a Format and f as a DecoderReuseEvaluation. Kind 1, or any other
        // value, reads them as LoadEventInfo and MediaLoadData.
        switch (this.kind) {
            case 0: {
                AnalyticsCollector.dispatchAudioInputFormatChanged((AnalyticsListener.EventTime) d, (com.applovin.exoplayer2.Format) e, (com.applovin.exoplayer2.c.DecoderReuseEvaluation) f, (AnalyticsListener) o);
                break;
            }
            default: {
                AnalyticsCollector.dispatchLoadStarted((AnalyticsListener.EventTime) d, (LoadEventInfo) e, (MediaLoadData) f, (AnalyticsListener) o);
                break;
            }
        }
    }

    /**
     * The incoming task is not read. d is the manager, e the current result task and f the
     * previous one.
     */
    @Override
    public final Object then(final Task task) {
        final RemoteConfigClient d = (RemoteConfigClient) this.d;
        final Task task2 = (Task) this.e;
        final Task task3 = (Task) this.f;
        Task task4;
        // A failed or empty current result yields FALSE and skips the fetch.
        if (!task2.isSuccessful() || task2.getResult() == null) {
            task4 = Tasks.forResult(Boolean.FALSE);
        }
        else {
            final ConfigResult configResult2 = (ConfigResult) task2.getResult();
            // If the previous task failed or produced null, the comparison is skipped and the
            // fetch goes ahead.
            if (task3.isSuccessful()) {
                final ConfigResult configResult3 = (ConfigResult) task3.getResult();
                // nothing to do when the new result matches the previous one
                if (configResult3 != null && configResult2.key.equals(configResult3.key)) {
                    // Returning here skips both the cache write and ConfigUpdater.
                    return Tasks.forResult(Boolean.FALSE);
                }
            }
            // The fetch uses the current result. ConfigUpdater then runs on the manager's
            // executor, and its output becomes the returned task's result.
            final Task fetch = d.secondaryCache.put(configResult2);
            final ConfigUpdater configUpdater = new ConfigUpdater(d);
            // continueWith runs ConfigUpdater once the cache write completes, whether that write
            // succeeded or failed.
            task4 = fetch.continueWith(d.executor, configUpdater);
        }
        return task4;
    }
}
