/*
 * Plays an alert sound for a ClapDetector. It passes a MultiHandler or MultiCallback as the
 * completion callback, which calls resetAndStop when playback ends to clear the static clap state,
 * stop the flash and switch vibration off.
 */
package app.miretra;

import android.util.Log;

import com.galvetro.clap.finder.lostphone.whistle.App;

import viewmodel.ServiceController;

public final class SoundPlayTask implements Runnable {
    public final ClapDetector owner;
    public final String soundPath;
    public final String timeoutText;

    public SoundPlayTask(ClapDetector owner, String soundPath, String timeoutText) {
        this.owner = owner;
        this.soundPath = soundPath;
        this.timeoutText = timeoutText;
    }

    public static void resetAndStop(SoundPlayTask task) {
        ClapDetector.clapCount = 0;
        ClapDetector.clapDetected = false;
        task.owner.stopFlash();
        ServiceController.setVibrate(App.getInstance(), false);
    }

    @Override
    public void run() {
        if (soundPath != null){
            if (timeoutText != null){
                // timeoutText must parse as an int, so "5000" passes 5000; any other text makes
                // run throw NumberFormatException.
                SoundPlayer.getInstance().play(App.getInstance(),soundPath,Integer.parseInt(timeoutText),new MultiHandler(this));
            } else {
                SoundPlayer.getInstance().play(App.getInstance(),soundPath,15000,new MultiHandler(this));
            }
        } else {
            Log.i("come here", "come here");
            // With no path, a bundled sound plays for 15000 and timeoutText is ignored.
            SoundPlayer.getInstance().play(App.getInstance(),"sound/1-cat-meowing.mp3",15000,new MultiCallback(this,0));
        }
    }
}
