// Stand-in for ExoPlayer's VideoFrameReleaseHelper as bundled in AppLovin, with
// its DisplayHelper listener; updateDefaultDisplayRefreshRateParams(helper, display) takes the new default display's refresh rate.
package com.applovin.exoplayer2.m;

import android.view.Display;

public final class VideoFrameReleaseHelper {
    public interface DisplayHelper {
        interface Listener {
            void onDefaultDisplayChanged(Display display);
        }
    }

    public float displayRefreshRate;

    /**
     * Here only the refresh rate is stored and a null display changes nothing; ExoPlayer derives
     * the vsync duration and offset from the rate and unsets them for a null display.
     */
    public static void updateDefaultDisplayRefreshRateParams(VideoFrameReleaseHelper helper, Display display) {
        if (display != null) {
            helper.displayRefreshRate = display.getRefreshRate();
        }
    }
}
