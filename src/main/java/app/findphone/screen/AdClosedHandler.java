package app.findphone.screen;

import android.content.Intent;

import app.ads.AdCloseCallback;
import app.data.SoundItem;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.HomeActivityScreen;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.PlaySoundActivity;

/**
 * Opens the sound player once an ad closes or fails, and records the chosen position when
 * playingState reports true.
 */
public final class AdClosedHandler implements AdCloseCallback {

    public final FindPhoneFragment fragment;
    public final int position;
    public final SoundItem sound;

    public AdClosedHandler(FindPhoneFragment findPhoneFragment, int position, SoundItem soundItem) {
        this.fragment = findPhoneFragment;
        this.position = position;
        this.sound = soundItem;
    }

    @Override
    public final void onFailed() {
        // A failed ad leads to the same launch as a closed one.
        onAdClosed();
    }

    @Override
    public final void onAdClosed() {
        SoundItem soundItem = this.sound;
        // Registered before the launch and bound to the view lifecycle, so it goes away with the
        // view. Every call adds another observer.
        PlaySoundActivity.playingState.observe(this.fragment.getViewLifecycleOwner(), new NestedPositionObserver(this, this.position));
        try {
            this.fragment.startActivityForResult(this.fragment.playIntent, 1);
        } catch (Exception e) {
            // Fallback builds the intent from the sound's fields with request code 112. It is
            // skipped when HomeActivityScreen.instance is null, and its failures are swallowed.
            try {
                if (HomeActivityScreen.instance != null) {
                    Intent intent = new Intent(HomeActivityScreen.instance, PlaySoundActivity.class);
                    intent.putExtra("nameSound", soundItem.nameSound);
                    intent.putExtra("soundID", soundItem.soundId);
                    intent.putExtra("avatar", soundItem.avatar);
                    intent.putExtra("animationID", soundItem.animationId);
                    this.fragment.startActivityForResult(intent, 112);
                }
            } catch (Exception ignored) {
            }

        }
    }
}
