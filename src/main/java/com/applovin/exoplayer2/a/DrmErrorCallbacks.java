/*
 * Holds a kind and two untyped objects. Depending on where it is registered, it acts as a
 * listener-set event, a debugger activity-created hook, a completion listener or a consent success
 * callback. onComplete completes a TaskCompletionSource with either the error or the stored
 * ConsentData. invoke dispatches a DRM error or a commands change. onActivityCreated sets up an ad
 * unit detail screen, and onConsentInfoUpdateSuccess passes the consent manager and its listener
 * on.
 */
package com.applovin.exoplayer2.a;

import android.app.Activity;

import com.applovin.exoplayer2.Player;
import com.applovin.exoplayer2.l.ListenerSet;
import com.applovin.impl.mediation.debugger.ui.a.AdUnitScreen;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.vapp.admoblibrary.cmp.GoogleMobileAdsConsentManager;

import common.CompletionListener;
import consent.ConsentCallbacks;
import payload.ConsentData;

/**
 * Four interfaces share d and e, each casting them to its own types. Only invoke reads the mode;
 * the other three methods ignore it.
 */
public final class DrmErrorCallbacks implements ListenerSet.Event, com.applovin.impl.sdk.utils.ActivityLifecycleHelper.ActivityCreatedListener,
    CompletionListener,
    ConsentCallbacks.Success {
    // selects which of the merged callbacks runs
    public final int kind;
    public final Object d;
    public final Object e;

    public DrmErrorCallbacks(final int kind, final Object d, final Object e) {
        this.kind = kind;
        this.d = d;
        this.e = e;
    }

    @Override
    public final void onComplete(final Exception ex) {
        final TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.d;
        // The same stored consentData is delivered on every successful call.
        final ConsentData consentData = (ConsentData) this.e;
        // An error takes precedence over consentData. trySet leaves an already completed source as
        // it is instead of throwing, so a second completion is dropped.
        if (ex != null) {
            taskCompletionSource.trySetException(ex);
        } else {
            taskCompletionSource.trySetResult(consentData);
        }
    }

    @Override
    public final void invoke(final Object o) {
        final Object e = this.e;
        final Object d = this.d;
        // Only 0 treats e as an Exception. Any other value casts it to Player.Commands; both branches end
        // the call.
        switch (this.kind) {
            case 0: {
                // Example: kind 0 with e holding an Exception reports a DRM session error for
                // event time d to listener o.
                AnalyticsCollector.dispatchDrmSessionManagerError((AnalyticsListener.EventTime) d, (Exception) e, (AnalyticsListener) o);
                return;
            }
            default: {
                AnalyticsCollector.dispatchAvailableCommandsChanged((AnalyticsListener.EventTime) d, (Player.Commands) e, (AnalyticsListener) o);
            }
        }
    }

    /**
     * Here d and e are read as debugger types, so this path needs different constructor arguments
     * than invoke.
     */
    @Override
    public final void onActivityCreated(Activity activity) {
        // The created activity is cast to the debugger detail screen, so this throws if the hook
        // fires for any other activity type.
        AdUnitScreen.setUpDetail((com.applovin.impl.mediation.debugger.b.a.DebuggerAdUnit) d, (com.applovin.impl.sdk.SdkCore) e,
                (MaxDebuggerAdUnitDetailActivity) activity);
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        // Both arguments come from the constructor; nothing from the consent update itself is
        // passed on.
        GoogleMobileAdsConsentManager.onConsentSucceeded((GoogleMobileAdsConsentManager)this.d, (GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener)this.e);
    }
}
