/*
 * Sets up a ViewPager of onboarding pages linked to a tab strip of dots, with onClick on the next
 * text as the only button. Each click reads the current page and advances while pages remain. On
 * the last page it either shows the intro interstitial or calls openMainScreen directly. A native
 * ad fills the frame when nativeIntro is "1".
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
import app.binding.TabbedPagerBinding;
import app.click.FlowCallbackHost;
import app.ui.OnboardingPageListener;
import app.ui.OnboardingPagerAdapter;
import config.AppConfig;

import java.util.Objects;

/**
 * Onboarding: three pages with dots. Next moves one page on; on the last page it opens the mode
 * choice (through the intro interstitial when interIntro is "1") and closes the intro.
 */
public class IntroActivityScreen extends AppCompatActivity implements View.OnClickListener {
    public TabbedPagerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConstraintLayout root = (ConstraintLayout) getLayoutInflater().inflate(R.layout.activity_intro, null, false);
        binding = new TabbedPagerBinding(root, root.findViewById(R.id.fr_native), root.findViewById(R.id.tab_dots),
                root.findViewById(R.id.tv_next), root.findViewById(R.id.view_pager));
        setContentView(root);
        AdsKt.logEvent(this, "intro_screen");
        binding.viewPager.setAdapter(new OnboardingPagerAdapter(this));
        binding.viewPager.addOnPageChangeListener(new OnboardingPageListener());
        // setupWithViewPager keeps the dots in step with the pager for swipes as well as next
        // clicks.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.titleText.setOnClickListener(this);
        if (Objects.equals(AppConfig.nativeIntro, "1")) {
            AdsKt.loadNativeAd(this, binding.frameContainer, AdsKt.getNativeAdUnitSecond(), R.layout.ad_template_medium_bot, GoogleENative.UNIFIED_MEDIUM);
        } else {
            binding.frameContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // With three pages, clicks on pages 0 and 1 give next 1 and 2 and move on. On page 2, next
        // is 3, equal to the count, so the flow leaves the intro.
        int next = binding.viewPager.getCurrentItem() + 1;
        // The count is read from the adapter on each click, so the last-page test follows however
        // many pages it holds.
        if (next < binding.viewPager.getAdapter().getCount()) {
            binding.viewPager.setCurrentItem(next);
            return;
        }
        // When interIntro is "1", FlowCallbackHost(…, 4) opens the mode choice once the interstitial closes or fails.
        if (Objects.equals(AppConfig.interIntro, "1")) {
            AdsKt.showAppOpenInterstitial(this, new FlowCallbackHost(this, 4), AdsKt.getInterAdUnitThird());
            return;
        }
        openMainScreen();
    }

    public void openMainScreen() {
        // Finishing keeps the intro out of the back stack, so back from the mode choice does not
        // return here.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
