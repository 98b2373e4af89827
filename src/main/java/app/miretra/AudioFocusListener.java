/*
 * Audio-focus change listener whose callback does nothing, so every focus change is ignored.
 */
package app.miretra;

import android.media.AudioManager;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    // focus changes are ignored
    @Override
    public final void onAudioFocusChange(int focusChange) {
    }
}
