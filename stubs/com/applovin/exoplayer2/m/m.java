// Stand-in for ExoPlayer's VideoFrameReleaseHelper as bundled in AppLovin (renamed com.applovin.exoplayer2.m.m), with
// its DisplayHelper listener (b_2.a_2); a(helper, display) takes the new default display's refresh rate.
package com.applovin.exoplayer2.m;

import android.view.Display;

public final class m {
    public interface b_2 {
        interface a_2 {
            void onDefaultDisplayChanged(Display display);
        }
    }

    public float displayRefreshRate;

    public static void a(m helper, Display display) {
        if (display != null) {
            helper.displayRefreshRate = display.getRefreshRate();
        }
    }
}
