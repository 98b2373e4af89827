// Stand-in for ExoPlayer's SphericalGLSurfaceView as bundled in AppLovin:
// releaseSurface(view) is its posted surface release.
package com.applovin.exoplayer2.m.a;

import android.content.Context;
import android.view.View;

public class SphericalGLSurfaceView extends View {
    public SphericalGLSurfaceView(Context context) {
        super(context);
    }

    /**
     * Empty here; ExoPlayer's posted body releases the view's SurfaceTexture and Surface.
     */
    public static void releaseSurface(SphericalGLSurfaceView view) {
    }
}
