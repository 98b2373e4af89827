package app.ui;

import androidx.viewpager.widget.ViewPager;

/**
 * Has no members of its own. It only extends ViewPager.SimpleOnPageChangeListener.
 */
public final class OnboardingPageListener extends ViewPager.SimpleOnPageChangeListener {
}
