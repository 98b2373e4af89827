// Stand-in for the ads wrapper's resource class com.vapp.admoblibrary.R: its ids point at the app's own resources.
package com.vapp.admoblibrary;

public final class R {
    public static final class string {
        public static final int app_name = com.galvetro.clap.finder.lostphone.whistle.R.string.app_name;
    }

    public static final class attr {
        public static final int srb_clearRatingEnabled = com.galvetro.clap.finder.lostphone.whistle.R.attr.srb_clearRatingEnabled;
        public static final int srb_clickable = com.galvetro.clap.finder.lostphone.whistle.R.attr.srb_clickable;
        public static final int srb_drawableEmpty = com.galvetro.clap.finder.lostphone.whistle.R.attr.srb_drawableEmpty;
        public static final int srb_drawableFilled = com.galvetro.clap.finder.lostphone.whistle.R.attr.srb_drawableFilled;
        public static final int srb_isIndicator = com.galvetro.clap.finder.lostphone.whistle.R.attr.srb_isIndicator;
        public static final int srb_minimumStars = com.galvetro.clap.finder.lostphone.whistle.R.attr.srb_minimumStars;
        public static final int srb_numStars = com.galvetro.clap.finder.lostphone.whistle.R.attr.srb_numStars;
        public static final int srb_rating = com.galvetro.clap.finder.lostphone.whistle.R.attr.srb_rating;
        public static final int srb_scrollable = com.galvetro.clap.finder.lostphone.whistle.R.attr.srb_scrollable;
        public static final int srb_starHeight = com.galvetro.clap.finder.lostphone.whistle.R.attr.srb_starHeight;
        public static final int srb_starPadding = com.galvetro.clap.finder.lostphone.whistle.R.attr.srb_starPadding;
        public static final int srb_starWidth = com.galvetro.clap.finder.lostphone.whistle.R.attr.srb_starWidth;
        public static final int srb_stepSize = com.galvetro.clap.finder.lostphone.whistle.R.attr.srb_stepSize;
    }
}
