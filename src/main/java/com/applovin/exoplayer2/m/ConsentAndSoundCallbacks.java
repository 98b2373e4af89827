/*
 * Wraps one target, c, behind several callbacks and forwards each call after casting c to the type
 * that callback needs. It starts splash ads once consent gathering ends and refreshes display
 * refresh-rate data. It hands ad revenue to a banner view, decides whether a messaging sync starts
 * once a scheduler arrives, and counts down a latch when a task finishes. The instance holds no
 * state besides c.
 */
package com.applovin.exoplayer2.m;

import android.util.Log;
import android.view.Display;

import com.galvetro.clap.finder.lostphone.whistle.view.activity.SplashActivity;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.vapp.admoblibrary.ads.remote.BannerAdView;
import com.vapp.admoblibrary.cmp.GoogleMobileAdsConsentManager;

import java.util.concurrent.CountDownLatch;

import consent.ConsentError;
import sync.SyncScheduler;
import app.ui.SoundAdapter;

/**
 * Each callback casts c to its own type, so the object passed in must match the callback that will
 * fire, or the cast throws ClassCastException.
 */
public final class ConsentAndSoundCallbacks implements VideoFrameReleaseHelper.DisplayHelper.Listener, GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener, SoundAdapter.SoundSelectListener, OnSuccessListener, Continuation, OnPaidEventListener {
    public final Object c;

    public ConsentAndSoundCallbacks(Object target) {
        this.c = target;
    }

    @Override
    public void consentGatheringComplete(ConsentError error) {
        SplashActivity activity = (SplashActivity) this.c;
        // An error does not end the method; the can-request-ads check below still runs.
        if (error != null) {
            Log.d("error==", error.message.toString());
            activity.loadAndShowAds();
        }
        Log.d("success==", "success==");
        GoogleMobileAdsConsentManager googleMobileAdsConsentManager = activity.consentManager;
        if (googleMobileAdsConsentManager.getCanRequestAds()) {
            activity.loadAndShowAds();
        }
    }

    @Override
    public void onDefaultDisplayChanged(Display display) {
        // c must be the VideoFrameReleaseHelper whose display parameters are refreshed.
        VideoFrameReleaseHelper.updateDefaultDisplayRefreshRateParams((VideoFrameReleaseHelper) this.c, display);
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        // c must be the BannerAdView; the revenue value is passed on unchanged.
        BannerAdView.handlePaidEvent((BannerAdView) this.c, adValue);
    }

    @Override
    public void onSuccess(Object result) {
        // The success result is cast to SyncScheduler, so only a task that yields one may use this
        // listener.
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.c;
        SyncScheduler scheduler = (SyncScheduler) result;
        FirebaseMessaging.AutoInit state = firebaseMessaging.autoInit;
        boolean enabled;
        // An explicitly stored flag wins; only when it is null does the app's default decide.
        synchronized (state) {
            state.initialize();
            Boolean flag = state.autoInitEnabled;
            // Example: a stored FALSE disables sync even when data collection is enabled by
            // default. A null stored value defers to that default.
            enabled = flag != null ? flag.booleanValue() : firebaseMessaging.firebaseApp.isDataCollectionDefaultEnabled();
        }
        // Sync starts only with work queued and none already running; the running flag is read
        // under the scheduler's lock.
        if (enabled && scheduler.queue.peek() != null) {
            boolean syncing;
            synchronized (scheduler) {
                syncing = scheduler.syncing;
            }
            if (!syncing) {
                scheduler.startSync(0L);
            }
        }
    }

    @Override
    public Object then(Task task) {
        ((CountDownLatch) this.c).countDown();
        return null;
    }
}
