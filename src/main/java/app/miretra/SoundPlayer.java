package app.miretra;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import app.clap.ClapToggleHandler;

public final class SoundPlayer {
    public static SoundPlayer instance;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public MediaPlayer player;
    public boolean playing;

    public interface Callback {
        void onFinished();
    }

    /**
     * A single shared instance, created on first use.
     */
    public static SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    /**
     * Any current sound is stopped first. soundPath is an asset path. The sound loops until
     * timeout ms pass, and callback runs before the stop. Failures are only printed.
     */
    public final void play(Context context, String soundPath, int timeout, Callback callback) {
        stop();
        try {
            AssetFileDescriptor afd = context.getAssets().openFd(soundPath);
            player = new MediaPlayer();
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            player.prepare();
            player.setLooping(true);
            player.start();
            playing = true;

            // stop the looping sound once the timeout has passed; on the field handler, so an
            // earlier stop() removes it
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onFinished();
                    }
                    stop();
                }
            }, timeout);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The pocket alarm's sound: KEY_SOUND_ID_POCKET (the pocket grid's first sound when none is
     * chosen) for KEY_TIME ms, 15000 when none is saved. context is the PocketRemovalService,
     * whose ClapToggleHandler turns the torch and vibration off when the sound ends.
     */
    public final void play(Context context) {
        String sound = SavingPrefs.getPref("KEY_SOUND_ID_POCKET");
        String time = SavingPrefs.getPref("KEY_TIME");
        play(context, sound != null ? sound : "sound_pocket/1-ambulance-siren.mp3", time != null ? Integer.parseInt(time) : 15000, new ClapToggleHandler(context));
    }

    public final boolean getLooping() {
        return playing && player.isLooping();
    }

    public final boolean isPlaying() {
        return playing;
    }

    /**
     * Does nothing when not playing. The player is released, so play() always creates a new one.
     */
    public final void stop() {
        if (playing) {
            player.pause();
            player.seekTo(0);
            player.setLooping(false);
            player.release();
            playing = false;

            handler.removeMessages(0);
        }
    }

}
