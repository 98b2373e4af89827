/*
 * ViewPager adapter over three fixed onboarding layouts. instantiateItem inflates the layout at
 * the page's index, tags the page with that index, adds it to the container and returns the view
 * as the page key. destroyItem removes that key and isViewFromObject matches it by identity.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.galvetro.clap.finder.lostphone.whistle.R;

public final class OnboardingPagerAdapter extends PagerAdapter {

    public final Context context;

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Assumes each onboarding layout has a ConstraintLayout root; any other root type would
        // throw ClassCastException here.
        container.removeView((ConstraintLayout) object);
    }

    @Override
    public int getCount() {
        return layouts.length;
    }


    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View page = layoutInflater.inflate(layouts[position], container, false);
        // The index is stored as an Integer, readable later through getTag().
        page.setTag(Integer.valueOf(position));
        container.addView(page);
        return page;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {

        return view == object;

    }

    public final int[] layouts;

    {
        // The instance initializer runs before the constructor body, so getCount is 3 from the
        // start.
        this.layouts = new int[]{R.layout.onboarding_1, R.layout.onboarding_2, R.layout.onboarding_3};
    }

    public OnboardingPagerAdapter(Context context) {
        super();
        this.context = context;
    }
}
