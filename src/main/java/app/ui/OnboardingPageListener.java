package app.ui;

import androidx.viewpager.widget.ViewPager;

/**
 * Has no members of its own. It only implements ViewPager.k_2.
 */
public final class OnboardingPageListener implements ViewPager.k_2 {
}
