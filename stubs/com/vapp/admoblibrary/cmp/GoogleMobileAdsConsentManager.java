// Stand-in for the ads wrapper's consent manager com.vapp.admoblibrary.cmp.GoogleMobileAdsConsentManager (UMP consent).
// Gathering always completes without error and with ads allowed.
package com.vapp.admoblibrary.cmp;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import consent.ConsentError;

public final class GoogleMobileAdsConsentManager {
    public interface OnConsentGatheringCompleteListener {
        void consentGatheringComplete(ConsentError error);
    }

    public final Activity activity;

    public GoogleMobileAdsConsentManager(Activity activity) {
        this.activity = activity;
    }

    public void gatherConsent(OnConsentGatheringCompleteListener listener) {
        // Never requests a consent info update or shows a form; it always reports success on the
        // main thread.
        new Handler(Looper.getMainLooper()).post(() -> onConsentSucceeded(this, listener));
    }

    public boolean getCanRequestAds() {
        // Fixed true, whereas the public sample class asks the UMP ConsentInformation whether ads
        // may be requested.
        return true;
    }

    /** The consent information is up to date: no form is required, so gathering is complete. */
    public static void onConsentSucceeded(GoogleMobileAdsConsentManager manager, OnConsentGatheringCompleteListener listener) {
        listener.consentGatheringComplete(null);
    }

    public static void notifyConsentFailed(OnConsentGatheringCompleteListener listener, ConsentError error) {
        listener.consentGatheringComplete(error);
    }
}
