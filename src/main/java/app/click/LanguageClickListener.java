/*
 * Handles two clicks by mode. Mode 0 starts clap detection on a DetecClapActivity, and any other
 * value sends the language screen back as if the back key were pressed.
 */
package app.click;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.galvetro.clap.finder.lostphone.whistle.view.activity.DetecClapActivity;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.MutipleLanguageActivity;

public final class LanguageClickListener implements View.OnClickListener {
    // Selects which screen's action this listener runs
    public final int mode;
    /**
     * Declared as AppCompatActivity, but each branch casts it to one concrete screen, so the mode
     * must match the activity passed in or the cast throws ClassCastException.
     */
    public final AppCompatActivity target;

    public LanguageClickListener(AppCompatActivity target, int mode) {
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

            default:
                MutipleLanguageActivity languageActivity = (MutipleLanguageActivity) target;

                languageActivity.onBackPressed();
                break;
        }
    }
}
