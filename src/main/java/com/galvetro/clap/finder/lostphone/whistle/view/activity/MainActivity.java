/*
 * Binds the clap and pocket panels to click listeners of kind 1 and creates a PrefsWrapper held in
 * a public field. A native ad loads when nativeSelectMode is "1". When opened with LANGUAGE_HOME
 * set to BACK_HOME, it forwards straight to the home screen and finishes. The static tap guards
 * are restored on every resume.
 */
package com.galvetro.clap.finder.lostphone.whistle.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvetro.clap.finder.lostphone.whistle.R;
import com.vapp.admoblibrary.ads.admobnative.enumclass.GoogleENative;

import app.ads.AdsKt;
import app.binding.SplashBinding;
import app.click.MainClickListener;
import app.click.ScreenClickListener;
import app.miretra.PrefsWrapper;
import config.AppConfig;

import java.util.Objects;

/**
 * Mode choice: clap mode (MainClickListener) or pocket mode (ScreenClickListener), each storing
 * main_mode and opening HomeActivityScreen.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Cleared by the clap tap so a second tap does nothing; set again whenever this screen resumes.
     */
    public static boolean canClick = true;
    /**
     * The same guard for the pocket tap.
     */
    public static boolean canClickPocket = true;
    /**
     * Set by HomeActivityScreen once the home screen has opened in this process.
     */
    public static boolean homeOpened;

    public PrefsWrapper defaultPreferences;
    public SplashBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConstraintLayout root = (ConstraintLayout) getLayoutInflater().inflate(R.layout.activity_main, null, false);
        binding = new SplashBinding(root, root.findViewById(R.id.cl_clap), root.findViewById(R.id.cl_pocket),
                root.findViewById(R.id.fr_native), root.findViewById(R.id.iv_logo));
        setContentView(root);
        defaultPreferences = new PrefsWrapper(this);
        AdsKt.logEvent(this, "select_mode_screen");
        binding.contentLayout.setOnClickListener(new MainClickListener(this, 1));
        binding.footerLayout.setOnClickListener(new ScreenClickListener(this, 1));
        if (Objects.equals(AppConfig.nativeSelectMode, "1")) {
            AdsKt.loadNativeAd(this, binding.frameContainer, AdsKt.getNativeAdUnitThird(), R.layout.ad_template_medium_bot, GoogleENative.UNIFIED_MEDIUM);
        } else {
            binding.frameContainer.setVisibility(View.GONE);
        }
        // A language applied on a later run (LanguageActivity2) comes back with BACK_HOME: on to the home screen.
        if ("BACK_HOME".equals(getIntent().getStringExtra("LANGUAGE_HOME"))) {
            // Setup above still runs first, so the listeners are set and the ad request is made
            // even when the screen forwards at once.
            startActivity(new Intent(this, HomeActivityScreen.class));
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-arming both guards here lets the panels respond again after the user returns from a
        // later screen.
        canClick = true;
        canClickPocket = true;
    }
}
