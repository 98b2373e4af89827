/*
 * Adapts one object to two callback interfaces, with its two stored values read differently by
 * each. Called as a ListenerSet.Event, invoke uses kind to pick one of three AnalyticsCollector
 * dispatch helpers, passing the stored event time and payload plus the listener it receives.
 * Called as an OnPaidEventListener, it forwards the paid AdValue together with the stored callback
 * and interstitial ad to AdmobUtils.
 */
package app.ads2;

import com.applovin.exoplayer2.a.AnalyticsCollector;
import com.applovin.exoplayer2.a.AnalyticsListener;
import com.applovin.exoplayer2.h.MediaLoadData;
import com.applovin.exoplayer2.l.ListenerSet;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.vapp.admoblibrary.AdsInterCallBack;
import com.vapp.admoblibrary.ads.AdmobUtils;

public final class PaidEventDispatcher implements ListenerSet.Event, OnPaidEventListener {
    public final int kind;
    public final Object callback;
    public final Object ad;

    public PaidEventDispatcher(int kind, Object callback, Object ad) {
        this.kind = kind;
        this.callback = callback;
        this.ad = ad;
    }

    @Override
    public final void invoke(Object obj) {
        // Kind 1 needs an Exception payload, kind 2 a String, and any other kind a MediaLoadData;
        // a payload of the wrong type fails with ClassCastException.
        switch (this.kind) {
            case 1:
                AnalyticsCollector.dispatchAudioSinkError((AnalyticsListener.EventTime) this.callback, (Exception) this.ad, (AnalyticsListener) obj);
                return;
            case 2:
                AnalyticsCollector.dispatchAudioDecoderReleased((AnalyticsListener.EventTime) this.callback, (String) this.ad, (AnalyticsListener) obj);
                return;
            default:
                AnalyticsCollector.dispatchUpstreamDiscarded((AnalyticsListener.EventTime) this.callback, (MediaLoadData) this.ad, (AnalyticsListener) obj);
                return;
        }
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        // Kind is ignored here; callback must be an AdsInterCallBack and ad an InterstitialAd.
        AdmobUtils.notifyInterstitialPaid((AdsInterCallBack) this.callback, (InterstitialAd) this.ad, adValue);
    }
}
