/*
 * Dispatches three button actions by the code given at construction. Code 0 hands the click to the
 * clap-detect screen, code 1 starts the home screen from the main screen once, and any other code
 * toggles preview playback on the sound screen. Playback is shared through the SoundPlayer
 * singleton, and the callback it receives is a TaskCallbackHandler that resets the play buttons.
 */
package app.click;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.galvetro.clap.finder.lostphone.whistle.R;
import com.galvetro.clap.finder.lostphone.whistle.services.VocalService;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.DetecClapActivity;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.HomeActivityScreen;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.MainActivity;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.PlaySoundActivity;

import java.util.Objects;

import app.ads.AdsKt;
import app.binding.ActivityPlaySoundBinding;
import app.miretra.ClapDetector;
import app.miretra.PrefsWrapper;
import app.miretra.SoundPlayer;
import config.AppConfig;

public final class MainClickListener implements View.OnClickListener {
    public final int action;
    public final AppCompatActivity host;

    public MainClickListener(AppCompatActivity host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                DetecClapActivity activity = (DetecClapActivity) this.host;
                // All of action 0 is delegated to DetecClapActivity.handleDetectClick.
                activity.handleDetectClick();
                return;
            }
            case 1: {
                MainActivity activity = (MainActivity) this.host;
                boolean canClick = MainActivity.canClick;
                // MainActivity.canClick is static and is cleared on the first accepted tap, so any
                // later tap does nothing until the flag is set true again.
                if (MainActivity.canClick) {
                    MainActivity.canClick = false;
                    // When this flag is "1", navigation is handed to FlowCallbackHost, and
                    // main_mode is not written here.
                    if (Objects.equals(AppConfig.interSelectMode, "1")) {
                        AdsKt.showInterstitial(activity, new FlowCallbackHost(activity, 1), AdsKt.interAdUnitFourth);
                        return;
                    }
                    Intent intent = new Intent(activity, HomeActivityScreen.class);
                    PrefsWrapper prefs = activity.defaultPreferences;
                    prefs.putString("main_mode", "1");
                    activity.startActivity(intent);
                    return;
                }
                return;
            }
            default: {
                PlaySoundActivity activity = (PlaySoundActivity) this.host;
                AdsKt.logEvent(activity, "play_button");
                // When a sound is already playing, this clears ClapDetector.recording and stops
                // playback. Only the first play button is reset in this branch.
                if (SoundPlayer.getInstance().playing) {
                    ClapDetector.recording = false;
                    SoundPlayer.getInstance().stop();
                    activity.getBinding().imPlay.setImageResource(R.drawable.play);
                    ActivityPlaySoundBinding binding = activity.getBinding();
                    String string = activity.getString(R.string.play);
                    binding.tvPlay.setText(string);
                    return;
                }
                // Before a preview starts, ClapDetector.running is cleared, StopService is stored
                // as "1" and VocalService is stopped.
                ClapDetector.running = false;
                PrefsWrapper prefs = activity.defaultPreferences;
                prefs.putString("StopService", "1");
                activity.stopService(new Intent(activity, VocalService.class));
                // Only the first button switches to the pause icon and label here; imPlay2 and
                // tvPlay2 are left unchanged.
                activity.getBinding().imPlay.setImageResource(R.drawable.pause);
                ActivityPlaySoundBinding binding2 = activity.getBinding();
                String string2 = activity.getString(R.string.pause);
                binding2.tvPlay.setText(string2);
                // The sound id and 900000 are passed to SoundPlayer.play. The TaskCallbackHandler
                // given here is the player's callback, and its onFinished sets both play buttons
                // back to the play icon and label.
                SoundPlayer.getInstance().play(activity, activity.soundId, 900000, new TaskCallbackHandler(activity));
                return;
            }
        }
    }
}
