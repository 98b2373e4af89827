/*
 * Inflates the clap-mode guide, binds its native-ad frame and back image, and logs the screen
 * view. The frame is filled with a medium native ad only when the nativeHowToUse flag is "1".
 */
package com.galvetro.clap.finder.lostphone.whistle.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvetro.clap.finder.lostphone.whistle.R;
import com.vapp.admoblibrary.ads.admobnative.enumclass.GoogleENative;

import app.ads.AdsKt;
import app.binding.FrameImageBinding;
import app.click.ToggleClickListener;
import config.AppConfig;

import java.util.Objects;

/**
 * How to use clap mode; back closes it.
 */
public class HowToUseActivity extends AppCompatActivity {
    public FrameImageBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConstraintLayout root = (ConstraintLayout) getLayoutInflater().inflate(R.layout.activity_how_to_use, null, false);
        binding = new FrameImageBinding(root, root.findViewById(R.id.fr_native), root.findViewById(R.id.iv_back));
        setContentView(root);
        AdsKt.logEvent(this, "how_to_use_screen");
        // The same listener class as ChooseThemeActivity's overlay, created here with kind 1.
        binding.imageView.setOnClickListener(new ToggleClickListener(this, 1));
        // Shares the nativeHowToUse flag and the fifth native ad unit with HowToUse2Activity.
        if (Objects.equals(AppConfig.nativeHowToUse, "1")) {
            AdsKt.loadNativeAd(this, binding.frameContainer, AdsKt.getNativeAdUnitFifth(), R.layout.ad_template_medium_bot, GoogleENative.UNIFIED_MEDIUM);
        } else {
            // GONE hides the empty frame so it takes no space when no ad is shown.
            binding.frameContainer.setVisibility(View.GONE);
        }
    }
}
