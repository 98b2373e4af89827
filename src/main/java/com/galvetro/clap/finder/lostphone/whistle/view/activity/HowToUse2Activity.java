/*
 * Inflates the pocket-mode guide, binds its native-ad frame and back image, and logs the screen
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
import app.binding.FrameImageCardBinding;
import app.click.ActionClickListener;
import config.AppConfig;

import java.util.Objects;

/**
 * How to use pocket mode; back closes it.
 */
public class HowToUse2Activity extends AppCompatActivity {
    public FrameImageCardBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConstraintLayout root = (ConstraintLayout) getLayoutInflater().inflate(R.layout.activity_how_to_use_pocket, null, false);
        binding = new FrameImageCardBinding(root, root.findViewById(R.id.fr_native), root.findViewById(R.id.iv_back));
        setContentView(root);
        AdsKt.logEvent(this, "how_to_use_pocket_screen");
        // The same listener class as ChooseThemeActivity's back button, created here with kind 1.
        binding.imageView.setOnClickListener(new ActionClickListener(this, 1));
        // Shares the nativeHowToUse flag and the fifth native ad unit with HowToUseActivity, so
        // one switch covers both guides.
        if (Objects.equals(AppConfig.nativeHowToUse, "1")) {
            AdsKt.loadNativeAd(this, binding.frameContainer, AdsKt.getNativeAdUnitFifth(), R.layout.ad_template_medium_bot, GoogleENative.UNIFIED_MEDIUM);
        } else {
            // GONE hides the empty frame so it takes no space when no ad is shown.
            binding.frameContainer.setVisibility(View.GONE);
        }
    }
}
