// Stand-in for ExoPlayer's SphericalGLSurfaceView as bundled in AppLovin (renamed com.applovin.exoplayer2.m.a.i_2):
// a(view) is its posted surface release.
package com.applovin.exoplayer2.m.a;

import android.content.Context;
import android.view.View;

public class i_2 extends View {
    public i_2(Context context) {
        super(context);
    }

    public static void a(i_2 view) {
    }
}
