/*
 * Routes every change of the switch's checked state to one of two methods on the stored
 * PlaySoundActivity and keeps no state of its own.
 */
package app.click;

import android.widget.CompoundButton;

import com.galvetro.clap.finder.lostphone.whistle.view.activity.PlaySoundActivity;

/**
 * The sound switch of the play-sound screen: on enables the volume and duration controls, off
 * greys them out. The choice is saved only by the apply button.
 */
public final class SoundCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final PlaySoundActivity activity;

    public SoundCheckedListener(PlaySoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Fires on every state change, including changes made by setChecked in code, so the
        // controls track the switch.
        if (isChecked) {
            activity.enableControls();
        } else {
            activity.disableControls();
        }
    }
}
