/*
 * Routes the app-open ad's outcome on the splash screen. Close and failure both call
 * openLanguageScreen, so the user moves on whether or not the ad was shown.
 */
package click;

import com.galvetro.clap.finder.lostphone.whistle.view.activity.SplashActivity;
import com.google.android.gms.ads.AdValue;
import com.vapp.admoblibrary.ads.AOAManager;

import app.ads.AdsKt;

/**
 * The splash app-open ad's listener: once the ad closes or fails, the splash goes on to the
 * language screen; a paid event is tracked as ad revenue.
 */
public final class AoaLoadCallback implements AOAManager.AppOpenAdsListener {
    public final SplashActivity activity;

    public AoaLoadCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdsClose() {
        activity.openLanguageScreen();
    }

    @Override
    public final void onAdsFailed(String message) {
        // The failure message is ignored.
        activity.openLanguageScreen();
    }

    @Override
    public final void onAdPaid(AdValue adValue, String adUnitId) {
        // Revenue is forwarded with the ad unit id and has no effect on navigation.
        AdsKt.trackAdRevenue(adValue, adUnitId);
    }
}
