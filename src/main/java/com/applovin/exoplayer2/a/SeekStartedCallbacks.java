/*
 * Wraps one value, c, behind five callback interfaces and forwards each call after casting c to
 * that callback's type. onResult logs a Bundle through an analytics holder, and execute schedules
 * every record in a work runner's snapshot. invoke reports a seek start to one analytics listener,
 * and the consent and paid-event methods notify ad helpers.
 */
package com.applovin.exoplayer2.a;

import android.os.Bundle;

import com.applovin.exoplayer2.l.ListenerSet;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.vapp.admoblibrary.AdsInterCallBack;
import com.vapp.admoblibrary.ads.AdmobUtils$loadAndShowAdInterstitial$1;
import com.vapp.admoblibrary.cmp.GoogleMobileAdsConsentManager;

import consent.ConsentError;
import consent.ConsentCallbacks;
import events.EventRecord;
import work.WorkRunner;
import guard.SyncGuard;
import analytics.AnalyticsHolder;
import callbacks.BundleListener;

/**
 * One field serves five interfaces. Each method casts c to its own type, so an instance works only
 * through the interface matching the object passed in.
 */
public final class SeekStartedCallbacks implements ListenerSet.Event,
    SyncGuard.Job,
    BundleListener,
    OnPaidEventListener,
    ConsentCallbacks.Failure
{
    public final Object c;

    /**
     * No type check happens here; the first mismatched cast shows up when a callback fires.
     */
    public SeekStartedCallbacks(final Object c) {
        this.c = c;
    }

    @Override
    public final void onResult(Bundle bundle) {
        ((AnalyticsHolder) this.c).logger.log(bundle);
    }

    @Override
    public final Object execute() {
        final WorkRunner actionQueue = (WorkRunner) this.c;
        // Records are dispatched with 1 in snapshot order. If one dispatch throws, the remaining
        // records are skipped.
        for (final EventRecord eventRecord : actionQueue.items.snapshot()) {
            actionQueue.dispatcher.schedule(eventRecord, 1);
        }
        // Returns null because the job yields no value. An empty snapshot schedules nothing.
        return null;
    }

    @Override
    public final void invoke(final Object o) {
        // Here c is the event time; the seek dispatch takes no other data.
        AnalyticsCollector.dispatchSeekStarted((AnalyticsListener.EventTime) this.c, (AnalyticsListener) o);
    }

    /**
     * c must be the gathering listener here. This is the same field the other methods cast to
     * unrelated types.
     */
    @Override
    public final void onConsentInfoUpdateFailure(ConsentError e) {
        GoogleMobileAdsConsentManager.notifyConsentFailed((GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener) this.c, e);
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        // c must be the interstitial callback; the paid value is forwarded unchanged.
        AdmobUtils$loadAndShowAdInterstitial$1.notifyInterstitialPaid((AdsInterCallBack) this.c, adValue);
    }
}
