/*
 * Carries a kind and two values for either a video codec error dispatch or an ad-revenue notice.
 * invoke sends the stored event time and exception to one analytics listener per call. onPaidEvent
 * uses kind to choose between the app-open and native-ad notifiers.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.ListenerSet;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.vapp.admoblibrary.ads.AOAManager;
import com.vapp.admoblibrary.ads.AdmobUtils;

import holder.AdHolder;

/**
 * invoke ignores mode and always reads e as an Exception. Only onPaidEvent branches on it.
 */
public final class VideoCodecErrorCallbacks implements ListenerSet.Event,
    OnPaidEventListener
{
    // selects which of the merged callbacks runs
    public final int kind;
    /**
     * Event time for invoke; AOAManager or the native callback for onPaidEvent.
     */
    public final Object d;
    /**
     * The codec Exception for invoke; AppOpenAd or AdHolder for onPaidEvent.
     */
    public final Object e;

    public VideoCodecErrorCallbacks(int kind, Object d, Object e) {
        this.kind = kind;
        this.d = d;
        this.e = e;
    }

    @Override
    public final void invoke(Object o) {
        AnalyticsCollector.dispatchVideoCodecError((AnalyticsListener.EventTime) d, (Exception) e, (AnalyticsListener) o);
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        // Only mode 1 reports an app-open paid event. Every other value reads d and e as the
        // native callback and AdHolder.
        switch (this.kind) {
            case 1: {
                AOAManager.notifyAppOpenPaid((AOAManager) d, (AppOpenAd) e, adValue);
                break;
            }
            default: {
                AdmobUtils.notifyNativeNewPaid((AdmobUtils.NativeAdCallbackNew) d, (AdHolder) e, adValue);
                break;
            }
        }
    }
}
