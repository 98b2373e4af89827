/*
 * A bare mutable holder for one int, read and written through its public field.
 */
package runtime.support;

/**
 * The mode the play-sound screen was opened in ("main_mode": 1 clap, other pocket), handed to
 * ApplySoundClickListener to pick the preference the sound is saved under.
 */
public final class ModeHolder {
    public int mode;
}
