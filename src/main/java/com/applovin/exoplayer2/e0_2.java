package com.applovin.exoplayer2;

import android.util.Log;

import task.ReviewCompleteListener;
import task.ReviewTask;

/**
 * A small callback chosen by kind. Kind 4 (s_2) hears the end of the in-app review flow: whether
 * or not a review was left, the app carries on, so it only notes the end.
 */
public final class e0_2 implements ReviewCompleteListener {
    public final int kind;

    public e0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onComplete(ReviewTask task) {
        Log.d("ReviewFlow", "review flow finished, kind " + kind);
    }
}
