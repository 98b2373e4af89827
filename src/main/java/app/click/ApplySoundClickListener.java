/*
 * Saves the sound chosen on the sound screen when apply is tapped, then closes that screen. It
 * writes to preferences the sound name, the sound id under a key picked by mode, the sound-box
 * flag, the duration and the list position. It then sets the static playing state to true and
 * shows a success toast before finishing.
 */
package app.click;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.galvetro.clap.finder.lostphone.whistle.R;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.PlaySoundActivity;

import app.ads.AdsKt;
import app.miretra.PrefsWrapper;
import app.miretra.SavingPrefs;
import runtime.support.ModeHolder;

public final class ApplySoundClickListener implements View.OnClickListener {
    public final PlaySoundActivity activity;
    public final ModeHolder modeHolder;

    public ApplySoundClickListener(PlaySoundActivity activity, ModeHolder modeHolder) {
        this.activity = activity;
        this.modeHolder = modeHolder;
    }

    @Override
    public final void onClick(View view) {
        PlaySoundActivity activity = this.activity;
        ModeHolder modeHolder = this.modeHolder;
        AdsKt.logEvent(activity, "btn_apply_sound_click");
        // soundNameRes is a resource id, so KEY_SOUND_NAME holds that number as text, while
        // SOUND_NAME below holds the resolved string from getString.
        String name = String.valueOf(activity.soundNameRes);
        SavingPrefs.getInstance().getClass();
        SavingPrefs.setPref("KEY_SOUND_NAME", name);
        // A modeHolder.mode of 1 stores the sound under KEY_SOUND_ID. Any other value stores it under
        // KEY_SOUND_ID_POCKET, so the two modes keep separate sounds.
        if (modeHolder.mode == 1) {
            String id = activity.soundId;
            SavingPrefs.getInstance().getClass();
            SavingPrefs.setPref("KEY_SOUND_ID", id);
        } else {
            String id2 = activity.soundId;
            SavingPrefs.getInstance().getClass();
            SavingPrefs.setPref("KEY_SOUND_ID_POCKET", id2);
        }
        // The soundbox checkbox state is stored as "1" or "0", under soundbox in mode 1 and under
        // soundbox2 otherwise, the same mode split used for the id.
        if (!activity.getBinding().soundbox.isChecked()) {
            PrefsWrapper prefsWrapper = activity.defaultPreferences;
            prefsWrapper.putString(modeHolder.mode == 1 ? "soundbox" : "soundbox2", "0");
        } else {
            PrefsWrapper prefsWrapper2 = activity.defaultPreferences;
            prefsWrapper2.putString(modeHolder.mode == 1 ? "soundbox" : "soundbox2", "1");
        }
        PlaySoundActivity.playingState.setValue(true);
        SavingPrefs.getInstance().getClass();
        String sound = activity.getString(activity.soundNameRes);
        activity.getSharedPreferences(activity.getPackageName(), Context.MODE_MULTI_PROCESS).edit().putString("SOUND_NAME", sound).apply();
        // The list position comes from the "pos" intent extra and defaults to 0 when that extra is
        // absent.
        Integer position = Integer.valueOf(activity.getIntent().getIntExtra("pos", 0));
        SharedPreferences.Editor edit = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_MULTI_PROCESS).edit();
        edit.putInt("position_sound", position.intValue()).apply();
        // durationIndex maps to milliseconds stored as text: 0 gives 15000, 1 gives 30000, 2 gives
        // 60000 and 3 gives 120000. Any other index, such as -1 or 4, falls back to 15000.
        switch (activity.durationIndex) {
            case 0:
                SavingPrefs.getInstance().getClass();
                SavingPrefs.setPref("KEY_TIME", "15000");
                break;
            case 1:
                SavingPrefs.getInstance().getClass();
                SavingPrefs.setPref("KEY_TIME", "30000");
                break;
            case 2:
                SavingPrefs.getInstance().getClass();
                SavingPrefs.setPref("KEY_TIME", "60000");
                break;
            case 3:
                SavingPrefs.getInstance().getClass();
                SavingPrefs.setPref("KEY_TIME", "120000");
                break;
            default:
                SavingPrefs.getInstance().getClass();
                SavingPrefs.setPref("KEY_TIME", "15000");
                break;
        }
        Toast.makeText(activity, activity.getString(R.string.successfully), Toast.LENGTH_SHORT).show();
        // finish() runs after the toast is queued, so the message still shows once this screen has
        // closed.
        activity.finish();
    }
}
