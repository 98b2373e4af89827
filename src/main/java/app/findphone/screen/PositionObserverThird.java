/*
 * On a true playingState, selects this position in SoundAdapter and redraws the fragment's list.
 * It then posts false back and writes the position as KEY_POSITION3 to preferences named after the
 * package. It holds the fragment directly.
 */
package app.findphone.screen;

import android.content.Context;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.SoundAdapter;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.PlaySoundActivity;

public final class PositionObserverThird implements Observer {

    public final FindPhoneFragment fragment;
    public final int pos;

    public PositionObserverThird(FindPhoneFragment fragment, int position) {
        this.fragment = fragment;
        this.pos = position;
    }

    @Override
    public final void onChanged(Object value) {
        // The value must be a non-null Boolean, or unboxing throws.
        Boolean result = (Boolean) value;
        FindPhoneFragment fragment = this.fragment;
        if (result.booleanValue()) {
            RecyclerView.Adapter soundAdapter = fragment.soundAdapter;
            SoundAdapter.selectedPosition = this.pos;
            soundAdapter.notifyDataSetChanged();
            // Posting false resets the flag, and the false that follows is ignored here.
            PlaySoundActivity.playingState.postValue(Boolean.FALSE);
            Context activity = fragment.requireActivity();
            activity.getSharedPreferences(activity.getPackageName(), Context.MODE_MULTI_PROCESS).edit().putInt("KEY_POSITION3", this.pos).apply();
        }
    }
}
