/*
 * Holds a kind and two untyped objects and serves two interfaces. As a listener-set event it
 * passes d as the event time, e as the decoder counters and the player argument as the listener to
 * dispatchAudioEnabled. As a paid-event listener it passes d, e and the ad value to one of two
 * banner notifiers.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.c.DecoderCounters;
import com.applovin.exoplayer2.l.ListenerSet;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnPaidEventListener;
import com.vapp.admoblibrary.ads.AdmobUtils;
import com.vapp.admoblibrary.ads.AdmobUtils$loadAdBannerCollapsibleReload$1;
import com.vapp.admoblibrary.ads.model.BannerHolder;

/**
 * invoke ignores mode and always casts e to DecoderCounters. Only onPaidEvent branches on it.
 */
public final class AudioEnabledCallbacks implements ListenerSet.Event,
    OnPaidEventListener
{
    // selects which of the merged callbacks runs
    public final int kind;
    public final Object d;
    public final Object e;

    /**
     * The caller must match d and e to the role this object will be used in. A wrong pair fails
     * with ClassCastException only when the callback fires, not here.
     */
    public AudioEnabledCallbacks(final int kind, final Object d, final Object e) {
        this.kind = kind;
        this.d = d;
        this.e = e;
    }

    @Override
    public final void invoke(final Object player) {
        // player is the listener handed over by the listener set, cast to AnalyticsListener.
        AnalyticsCollector.dispatchAudioEnabled((AnalyticsListener.EventTime) this.d, (DecoderCounters) this.e, (AnalyticsListener) player);
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        // Only mode 1 takes the plain banner path with e as an AdView. Every other value,
        // including 0, reads e as a BannerHolder for the collapsible reload path.
        switch (this.kind) {
            case 1: {
                AdmobUtils.notifyBannerPaid((AdmobUtils.BannerCallBack) d, (AdView) this.e, adValue);
                break;
            }
            default: {
                AdmobUtils$loadAdBannerCollapsibleReload$1.notifyBannerCollapsibleReloadPaid((AdmobUtils.BannerCollapsibleAdCallback) d, (BannerHolder) this.e, adValue);
                break;
            }
        }
    }
}
