package app.ads2;

import com.applovin.exoplayer2.a.a_2;
import com.applovin.exoplayer2.a.b_2;
import com.applovin.exoplayer2.h.m;
import com.applovin.exoplayer2.l.p_2;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.vapp.admoblibrary.AdsInterCallBack;
import com.vapp.admoblibrary.ads.AdmobUtils;

/**
 * One class serves two callback interfaces. invoke picks its static handler by kind, while
 * onPaidEvent ignores kind.
 */
public final class PaidEventDispatcher implements p_2.a_2, OnPaidEventListener {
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
        // Kinds 1 and 2 cast ad to Exception and String, and any other kind casts it to m, so a
        // mismatched ad throws ClassCastException.
        switch (this.kind) {
            case 1:
                a_2.T((b_2.a_2) this.callback, (Exception) this.ad, (b_2) obj);
                return;
            case 2:
                a_2.E((b_2.a_2) this.callback, (String) this.ad, (b_2) obj);
                return;
            default:
                a_2.h0((b_2.a_2) this.callback, (m) this.ad, (b_2) obj);
                return;
        }
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        // Works only when callback is an AdsInterCallBack and ad is an InterstitialAd; other pairs
        // fail the casts.
        AdmobUtils.k((AdsInterCallBack) this.callback, (InterstitialAd) this.ad, adValue);
    }
}
