/*
 * A Runnable that opens GuideActivityScreen from the fragment's stored context, with the clear-top
 * and clear-task flags set and request code 1.
 */
package app.findphone.screen;

import android.content.Intent;

import com.galvetro.clap.finder.lostphone.whistle.view.activity.GuideActivityScreen;

public final class GuideLauncher implements Runnable {

    public final FindPhoneFragment fragment;

    public GuideLauncher(FindPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        FindPhoneFragment fragment = this.fragment;
        Intent intent = new Intent(fragment.context, GuideActivityScreen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fragment.startActivityForResult(intent, 1);
    }
}
