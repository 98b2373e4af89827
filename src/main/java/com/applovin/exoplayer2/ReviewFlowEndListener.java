/*
 * Completion listener that only logs the end of the flow, with its kind, under the ReviewFlow tag.
 */
package com.applovin.exoplayer2;

import android.util.Log;

import task.ReviewCompleteListener;
import task.ReviewTask;

/**
 * A small callback chosen by kind. Kind 4 (ReviewFlowCallbacks) hears the end of the in-app review
 * flow: whether or not a review was left, the app carries on, so it only notes the end.
 */
public final class ReviewFlowEndListener implements ReviewCompleteListener {
    public final int kind;

    public ReviewFlowEndListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onComplete(ReviewTask task) {
        // kind is printed but never branched on, and task is not read, so every kind and outcome
        // behaves the same.
        Log.d("ReviewFlow", "review flow finished, kind " + kind);
    }
}
