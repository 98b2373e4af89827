/*
 * Adapts one stored target to four callback interfaces, and each method casts it to the type its
 * source needs. A RESULT_OK activity result for FindPhoneFragment starts VocalService, and a
 * finished sound resets a SoundPlayTask. A history cursor is reported row by row to
 * HistoryRepository, and a paid ad event goes to the ad helper. There is no kind field, so
 * onFinished always takes the SoundPlayTask path.
 */
package app.miretra;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.galvetro.clap.finder.lostphone.whistle.services.VocalService;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.HomeActivityScreen;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.vapp.admoblibrary.ads.AdmobUtils$loadAndShowAdRewardWithCallback$1;
import com.vapp.admoblibrary.ads.RewardAdCallback;

import app.findphone.screen.FindPhoneFragment;
import history.HistoryRepository;
import messages.Messages;
import viewmodel.ServiceController;

public final class MultiHandler implements SoundPlayer.Callback, ActivityResultCallback, HistoryRepository.HistoryListener, OnPaidEventListener {
    /**
     * A wrong type shows up as ClassCastException only when the mismatched callback fires.
     */
    public final Object target;

    public MultiHandler(Object target){
        this.target = target;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        FindPhoneFragment findPhoneFragment = (FindPhoneFragment) target;
        ActivityResult result = (ActivityResult) obj;
        findPhoneFragment.getClass();
        // Only on RESULT_OK is StopService cleared, the service started and running set to true.
        if (result.getResultCode() == Activity.RESULT_OK){
            findPhoneFragment.preferenceStore.putString("StopService", "0");
            findPhoneFragment.context.startService(new Intent(findPhoneFragment.context, VocalService.class));
            ServiceController.running.postValue(Boolean.TRUE);
        }
        ((HomeActivityScreen)findPhoneFragment.requireActivity()).loadNativeAd();
        HomeActivityScreen.updateAdVisibility((HomeActivityScreen) findPhoneFragment.requireActivity());
    }

    @Override
    public void onFinished() {
        SoundPlayTask.resetAndStop((SoundPlayTask) target);
    }

    @Override
    public Object apply(Object obj) {
        HistoryRepository historyRepository = (HistoryRepository) target;
        Cursor cursor = (Cursor) obj;
        // getClass() throws NullPointerException for a null repository before the cursor is
        // touched.
        historyRepository.getClass();
        // Every row passes its column 0 int and column 1 string to report with MESSAGE_TOO_OLD. The
        // method always returns null.
        while (cursor.moveToNext()) {
            int int0 = cursor.getInt(0);
            String string0 = cursor.getString(1);
            historyRepository.report(int0, Messages.MessageType.MESSAGE_TOO_OLD, string0);
        }
        return null;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        // Passes the target, cast to RewardAdCallback, with the paid value to the helper's static
        // a.
        AdmobUtils$loadAndShowAdRewardWithCallback$1.a((RewardAdCallback) target, adValue);
    }
}
