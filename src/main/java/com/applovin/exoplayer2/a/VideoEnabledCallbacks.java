/*
 * Holds a kind and two values behind three callbacks. onResult fans one ValueProvider out to two
 * deferred registry listeners. invoke reports a video-enabled event with its decoder counters to
 * one analytics listener. onPaidEvent routes ad revenue to the native or collapsible banner
 * notifier, chosen by kind.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.c.DecoderCounters;
import com.applovin.exoplayer2.l.ListenerSet;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnPaidEventListener;
import com.vapp.admoblibrary.ads.AdmobUtils;
import com.vapp.admoblibrary.ads.AdmobUtils$loadAdBannerCollapsible$1;
import com.vapp.admoblibrary.ads.NativeAdCallback;
import com.vapp.admoblibrary.ads.model.NativeHolder;
import deferred.Deferred;
import inject.ValueProvider;

/**
 * One holder backs three callback interfaces. Each method casts d and e to its own types, so an
 * instance only works through the interface its constructor arguments were built for.
 */
public final class VideoEnabledCallbacks implements ListenerSet.Event,
    Deferred.DeferredRegistryListener,
    OnPaidEventListener
{
    // selects which of the merged callbacks runs
    public final int kind;
    /**
     * First listener, event time or ad callback, depending on the interface in use.
     */
    public final Object d;
    /**
     * Second listener, DecoderCounters, or the native holder or AdView.
     */
    public final Object e;

    /**
     * mode is stored as kind and is read only by onPaidEvent.
     */
    public VideoEnabledCallbacks(int mode, Object first, Object second) {
        this.kind = mode;
        this.d = first;
        this.e = second;
    }

    @Override
    public final void onResult(ValueProvider result) {
        final Deferred.DeferredRegistryListener first = (Deferred.DeferredRegistryListener) this.d;
        final Deferred.DeferredRegistryListener second = (Deferred.DeferredRegistryListener) this.e;
        // Both listeners get the same result, first before second. If the first throws, the second
        // is never called.
        first.onResult(result);
        second.onResult(result);
    }

    @Override
    public final void invoke(Object obj) {
        // kind is ignored here; d and e must be the event time and the counters.
        AnalyticsCollector.dispatchVideoEnabled((AnalyticsListener.EventTime) this.d, (DecoderCounters) this.e, (AnalyticsListener) obj);
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        // Only mode 2 reports a native paid event. Every other value, not just one, takes the
        // collapsible banner path with e as an AdView.
        switch (this.kind) {
            case 2: {
                AdmobUtils.notifyNativePaid((NativeAdCallback) d, (NativeHolder) this.e, adValue);
                break;
            }
            default: {
                AdmobUtils$loadAdBannerCollapsible$1.notifyBannerCollapsiblePaid((AdmobUtils.BannerCollapsibleAdCallback) d, (AdView) this.e, adValue);
                break;
            }
        }
    }
}
