/*
 * Stops a ringing vocal alert when its stop button is tapped: it cancels the countdown, halts the
 * alert and releases the shared player, marks the alert idle, and swaps the screen back to the
 * home animation with a green stopped message.
 */
package app.click;

import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.view.View;

import com.bumptech.glide.Glide;
import com.galvetro.clap.finder.lostphone.whistle.R;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.VocalAlert;

public final class AlarmStopClickListener implements View.OnClickListener {
    public final VocalAlert alert;

    public AlarmStopClickListener(VocalAlert alert) {
        this.alert = alert;
    }

    @Override
    public final void onClick(View v) {
        VocalAlert alert = this.alert;
        CountDownTimer countDownTimer = alert.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        alert.stopAlert();
        // mediaPlayer is a static field on VocalAlert, so this releases the player shared by every
        // instance, after stopAlert has run; the null check covers the case where no player was
        // ever created.
        MediaPlayer mediaPlayer = VocalAlert.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        alert.alarmPlaying = false;
        alert.updateState(false);
        // INVISIBLE, so the stop button keeps its space in the layout.
        alert.stopButton.setVisibility(View.INVISIBLE);
        alert.gifView.setVisibility(View.VISIBLE);
        Glide.with(alert).asGif().load(R.drawable.gifhome).into(alert.gifView);
        alert.statusText.setText("ALARM STOPPED");
        alert.statusText.setTextColor(alert.getResources().getColor(R.color.green));
    }
}
