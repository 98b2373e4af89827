/*
 * Opens the next screen for three buttons picked by the action code. Code 0 starts the
 * notification-theme preview with the selected theme, code 1 closes the language screen while its
 * static canClick guard is set, and any other code replaces the find-phone fragment with the sound
 * list inside the home activity.
 */
package app.click;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.galvetro.clap.finder.lostphone.whistle.R;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.ChooseThemeActivity;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.HomeActivityScreen;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.LanguageActivity2;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.NotifiThemeActivity;

import app.findphone.screen.BindingFragment;
import app.findphone.screen.FindPhoneFragment;
import app.findphone.screen.SoundListFragment;

public final class NavigationClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public NavigationClickListener(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                ChooseThemeActivity activity = (ChooseThemeActivity) this.target;
                // The selected theme goes to NotifiThemeActivity as the KEY_THEME extra, and the
                // activity is started through the theme screen's themeLauncher rather than
                // startActivity.
                activity.themeLauncher.launch(new Intent(activity, NotifiThemeActivity.class).putExtra("KEY_THEME", activity.selectedTheme));
                return;
            }
            case 1: {
                LanguageActivity2 activity = (LanguageActivity2) this.target;
                boolean canClick = LanguageActivity2.canClick;
                // The screen closes only while canClick is set. ApplyClickListener clears that
                // flag once a picked language is applied, so this click is ignored afterwards.
                if (LanguageActivity2.canClick) {
                    activity.finish();
                    return;
                }
                return;
            }
            default: {
                FindPhoneFragment fragment = (FindPhoneFragment) this.target;
                // getActivity() returns null when the fragment is not attached; getClass() then
                // throws NullPointerException before any transaction begins.
                HomeActivityScreen activity = (HomeActivityScreen) fragment.getActivity();
                activity.getClass();
                try {
                    // The sound list is created by reflection through its public no-arg
                    // constructor. A failure there, or in the transaction, is caught and only
                    // printed, and the current fragment stays on screen.
                    BindingFragment soundListFragment = (BindingFragment) SoundListFragment.class.getConstructor().newInstance();
                    soundListFragment.host = activity;
                    soundListFragment.payload = null;
                    FragmentTransaction beginTransaction = activity.getSupportFragmentManager().beginTransaction();
                    // The transaction goes on the back stack so that back returns to this
                    // fragment. Any lookup by tag must use the tag "SoundListFragment".
                    beginTransaction.addToBackStack(null);
                    beginTransaction.replace(R.id.ln_main, soundListFragment, "SoundListFragment").commit();
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            }
        }
    }
}
