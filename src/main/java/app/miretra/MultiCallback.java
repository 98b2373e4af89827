/*
 * Dispatches callbacks from several unrelated sources through one class, and each method casts the
 * shared target to the type it expects. Sound completion either resets a SoundPlayTask or stops a
 * PocketRemovalService torch, with kind choosing which. Reward events go to the ad helper, and a
 * deferred Crashlytics result is stored on its proxy. A remote-config continuation wraps the
 * target in a finished Task, and an activity result may launch the countdown screen before
 * refreshing the host's ads. A target of the wrong type throws ClassCastException only when the
 * mismatched callback runs.
 */
package app.miretra;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.galvetro.clap.finder.lostphone.whistle.App;
import com.galvetro.clap.finder.lostphone.whistle.services.PocketRemovalService;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.CountDownActivity;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.HomeActivityScreen;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.vapp.admoblibrary.ads.AdmobUtils$loadAndShowAdRewardWithCallback$1;
import com.vapp.admoblibrary.ads.RewardAdCallback;

import app.findphone.screen.FindPhoneFragment;
import deferred.Deferred;
import inject.ValueProvider;

public final class MultiCallback implements SoundPlayer.Callback, ActivityResultCallback, Deferred.DeferredRegistryListener, SuccessContinuation, OnUserEarnedRewardListener {
    /**
     * Its required type depends on which callback fires, and for onFinished it also depends on
     * kind.
     */
    public final Object target;
    /**
     * Only onFinished reads it: 0 resets a SoundPlayTask, and any other value takes the
     * PocketRemovalService path.
     */
    public final int kind;

    public MultiCallback(Object target, int kind) {

        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFinished() {
        switch (kind){

            case 0:{
                SoundPlayTask.resetAndStop((SoundPlayTask) target);
                break;
            }

            default:{
                final Object obj = this.target;
                ((PocketRemovalService)obj).stopTorch();
                // Below SDK 31 only the torch is stopped, and the vibration toggle is skipped.
                if (Build.VERSION.SDK_INT >= 31) {
                    final App instance = App.getInstance();
                    PocketRemovalService.toggleVibrationService(instance, false);
                }
                break;
            }
        }
    }
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // Passes the target, cast to RewardAdCallback, with the earned item to the helper's static
        // b.
        AdmobUtils$loadAndShowAdRewardWithCallback$1.b((RewardAdCallback) this.target, rewardItem);
    }

    @Override
    public void onResult(ValueProvider deferredResult) {
        CrashlyticsNativeComponentDeferredProxy crashlyticsBridge = (CrashlyticsNativeComponentDeferredProxy) target;
        // Calling getClass() throws NullPointerException here if the target is null, before any
        // logging happens.
        crashlyticsBridge.getClass();
        // Written only when debug logging is enabled for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // The native component is stored in availableNativeComponent once the deferred result delivers it.
        CrashlyticsNativeComponent nativeComponent = (CrashlyticsNativeComponent) deferredResult.get();
        crashlyticsBridge.availableNativeComponent.set(nativeComponent);
    }

    @Override
    public Task then(Object o) {
        Object target = this.target;
        // The input o is ignored, and the returned Task is already complete with the FetchResponse
        // held as target.
        return Tasks.forResult((com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse) target);
    }

    @Override
    public final void onActivityResult(Object obj) {
        final FindPhoneFragment findPhoneFragment = (FindPhoneFragment)this.target;
        final ActivityResult result = (ActivityResult)obj;
        findPhoneFragment.getClass();
        // The countdown screen opens only on RESULT_OK. The ad updates run regardless, here
        // with visibility before the reload.
        if (result.getResultCode() == Activity.RESULT_OK) {
            final Intent intent = new Intent(findPhoneFragment.context, CountDownActivity.class);
            findPhoneFragment.countdownLauncher.launch(intent);
        }
        // requireActivity() throws IllegalStateException if the fragment is detached, and the cast
        // assumes the host is a HomeActivityScreen.
        HomeActivityScreen.updateAdVisibility((HomeActivityScreen)findPhoneFragment.requireActivity());
        ((HomeActivityScreen)findPhoneFragment.requireActivity()).loadNativeAd();
    }
}
