/*
 * Runs a 3-second CountDownTimer that ticks each second, writes the whole seconds left into the
 * title text, and finishes with RESULT_OK when it completes.
 */
package com.galvetro.clap.finder.lostphone.whistle.view.activity;

import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvetro.clap.finder.lostphone.whistle.R;

import app.ads.AdsKt;
import app.binding.TitleBarBinding;

/**
 * Shows 3, 2, 1 a second apart, then returns RESULT_OK so the caller starts clap detection. Leaving
 * early returns RESULT_CANCELED.
 */
public class CountDownActivity extends AppCompatActivity {
    public TitleBarBinding binding;
    public CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConstraintLayout root = (ConstraintLayout) getLayoutInflater().inflate(R.layout.activity_count_down, null, false);
        binding = new TitleBarBinding(root, root.findViewById(R.id.tv_count));
        setContentView(root);
        AdsKt.logEvent(this, "countdown_screen");
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up so the ticks show 3, 2, 1 rather than 2, 1, 0. For example, 2,990 ms
                // left gives (2990 + 999) / 1000 = 3.
                binding.titleText.setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                setResult(RESULT_OK);
                finish();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from setting RESULT_OK and finishing after the screen is
        // already gone.
        countDownTimer.cancel();
    }
}
