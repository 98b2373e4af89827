/*
 * Stores a kind and two values that serve either an analytics dispatch or a native-ad load notice.
 * The listener set calls invoke once per listener; there d is always the event time, and kind
 * decides how e is typed. onNativeAdLoaded instead forwards the loaded ad, with d and e used as
 * the holder and the callback.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.PlaybackParameters;
import com.applovin.exoplayer2.l.ListenerSet;
import com.google.android.gms.ads.nativead.NativeAd;
import com.vapp.admoblibrary.ads.AdmobUtils;
import com.vapp.admoblibrary.ads.model.NativeHolder;

/**
 * invoke depends on mode, but onNativeAdLoaded ignores it. That method casts d to NativeHolder and
 * e to the callback, so d and e hold different types depending on the interface served.
 */
public final class PlaybackParametersCallbacks implements ListenerSet.Event,
    NativeAd.OnNativeAdLoadedListener
{
    // selects which of the merged callbacks runs
    public final int kind;
    /**
     * Event time for invoke, or the NativeHolder for onNativeAdLoaded.
     */
    public final Object d;
    /**
     * PlaybackParameters or VideoSize for invoke, or the ad callback for onNativeAdLoaded.
     */
    public final Object e;

    public PlaybackParametersCallbacks(final int kind, final Object d, final Object e) {
        this.kind = kind;
        this.d = d;
        this.e = e;
    }

    @Override
    public final void invoke(final Object player) {
        final Object d = this.d;
        final Object e = this.e;
        // Only 0 treats e as PlaybackParameters. Any other value casts it to VideoSize.
        switch (this.kind) {
            case 0: {
                AnalyticsCollector.dispatchPlaybackParametersChanged((AnalyticsListener.EventTime) d, (PlaybackParameters) e, (AnalyticsListener) player);
                break;
            }
            default: {
                AnalyticsCollector.dispatchVideoSizeChanged((AnalyticsListener.EventTime) d, (com.applovin.exoplayer2.m.VideoSize) e, (AnalyticsListener) player);
                break;
            }
        }
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        AdmobUtils.notifyNativeAdLoaded((NativeHolder) d, (AdmobUtils.NativeAdCallbackNew) e, ad);
    }
}
