/*
 * Dispatches a click by mode. Mode 0 starts clap detection. Mode 1 leaves the main screen for the
 * home screen, either directly or after an interstitial. Any other value toggles sound playback on
 * the play-sound screen. Playback state is read from the SoundPlayer instance, and the button icon
 * and text are switched to match on each click.
 */
package app.click;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdsKt;
import app.miretra.PrefsWrapper;
import app.miretra.SoundPlayer;
import config.AppConfig;

import com.galvetro.clap.finder.lostphone.whistle.R;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.DetecClapActivity;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.HomeActivityScreen;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.MainActivity;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.PlaySoundActivity;
import com.vapp.admoblibrary.ads.model.InterHolder;

import java.util.Objects;

public final class ScreenClickListener implements View.OnClickListener {
    // Selects which screen's action this listener runs
    public final int mode;
    public final AppCompatActivity target;

    public ScreenClickListener(AppCompatActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        AppCompatActivity target = this.target;

        switch (mode) {
            case 0:
                DetecClapActivity activity = (DetecClapActivity) target;
                activity.startDetection();
                break;

            case 1:
                MainActivity mainActivity = (MainActivity) target;
                // canClickPocket is static and is cleared before navigating, so later taps are
                // ignored; nothing in this listener sets it back to true.
                boolean canClickPocket = MainActivity.canClickPocket;
                if (canClickPocket) {
                    MainActivity.canClickPocket = false;
                    // With the select-mode flag "1" an interstitial is shown before moving on
                    if (Objects.equals(AppConfig.interSelectMode, "1")) {
                        InterHolder ad = AdsKt.interAdUnitFourth;
                        AdsKt.showInterstitial(mainActivity, new FlowCallbackHost(mainActivity, 2), ad);
                    } else {
                        // Reached when interSelectMode is anything other than "1", including null,
                        // since Objects.equals does not throw on null. It writes main_mode "2" to
                        // the preferences before starting HomeActivityScreen.
                        Intent intent = new Intent(mainActivity, HomeActivityScreen.class);
                        PrefsWrapper prefs = mainActivity.defaultPreferences;
                        prefs.putString("main_mode", "2");
                        mainActivity.startActivity(intent);
                    }
                }
                break;

            default:
                PlaySoundActivity playSoundActivity = (PlaySoundActivity) target;
                // The branch follows the playing flag of SoundPlayer.getInstance(), not any state
                // on this activity. The icon and label are set to play after stopping, and to
                // pause before starting.
                if (SoundPlayer.getInstance().playing) {
                    SoundPlayer.getInstance().stop();
                    playSoundActivity.getBinding().imPlay2.setImageResource(R.drawable.play);
                    playSoundActivity.getBinding().tvPlay2.setText(playSoundActivity.getString(R.string.play));
                } else {
                    playSoundActivity.getBinding().imPlay2.setImageResource(R.drawable.pause);
                    playSoundActivity.getBinding().tvPlay2.setText(playSoundActivity.getString(R.string.pause));
                    SoundPlayer.getInstance().play(
                            playSoundActivity,
                            playSoundActivity.soundId,
                            900000,
                            new TaskCallbackHandler(playSoundActivity)
                    );
                }
                break;
        }
    }
}
