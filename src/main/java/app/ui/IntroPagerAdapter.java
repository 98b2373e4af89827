/*
 * ViewPager adapter that turns each IntroItem into a page. instantiateItem inflates
 * item_view_pager, loads the item's image id with Glide, sets its title, adds the page to the
 * container and returns the view itself as the page key. destroyItem and isViewFromObject both
 * rely on that key being the view.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.galvetro.clap.finder.lostphone.whistle.R;

import java.util.ArrayList;

import app.model.IntroItem;

public final class IntroPagerAdapter extends PagerAdapter {

    /**
     * Held as given; getCount follows the list's current size.
     */
    public final ArrayList<IntroItem> items;
    public final Context context;

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // This cast holds because every key comes from instantiateItem as the page view.
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }


    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        IntroItem item = this.items.get(position);
        Context context = this.context;
        // attachToRoot is false, so the addView call below is what puts the page into the pager.
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_pager, container, false);
        ImageView ivIntro = (ImageView) view.findViewById(R.id.iv_intro);

        TextView txtTitle = (TextView) view.findViewById(R.id.tv_title);

        Integer imageId = item.getImageId();
        Glide.with(context).load(imageId).into(ivIntro);
        txtTitle.setText(item.getTitle());
        container.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view.equals(object);
    }

    public IntroPagerAdapter(Context context, ArrayList<IntroItem> items) {
        super();
        this.context = context;
        this.items = items;
    }
}
