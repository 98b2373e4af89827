/*
 * Runs one of two deferred actions on a callback object chosen by kind, so a single Runnable type
 * can be posted for either action.
 */
package com.applovin.exoplayer2.m.a;

import android.view.KeyEvent;

import com.galvetro.clap.finder.lostphone.whistle.view.activity.SplashActivity;

public final class SurfaceReleaseOrLanguageRunnable implements Runnable {
    public final int kind;
    public final KeyEvent.Callback callback;

    public SurfaceReleaseOrLanguageRunnable(KeyEvent.Callback callback, int kind) {
        // kind decides how run casts callback, so the two must match; a mismatch throws
        // ClassCastException when the runnable runs.
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Kind 0 runs SphericalGLSurfaceView.releaseSurface; any other kind treats the callback as a
        // SplashActivity and opens the language screen.
        switch (kind) {
            case 0:
                SphericalGLSurfaceView.releaseSurface((SphericalGLSurfaceView) callback);
                return;
            default:
                SplashActivity activity = (SplashActivity) callback;
                activity.openLanguageScreen();
                return;
        }
    }
}
