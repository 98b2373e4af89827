/*
 * Either finishes an in-app review request or forwards one analytics event, depending on which
 * interface is called. In onComplete, a successful request yields ReviewInfo. A no-op info
 * resolves at once with an already finished task. Otherwise the Play Core wrapper activity is
 * started with the confirmation intent and a result receiver tied to a fresh task source. Either
 * way, a continuation running ReviewFlowEndListener is attached on the main-thread executor. A
 * failed request shows the task's exception in a short toast. invoke instead sends media metadata
 * or a decoder name to one listener.
 */
package com.applovin.exoplayer2.a;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.applovin.exoplayer2.MediaMetadata;
import com.applovin.exoplayer2.ReviewFlowEndListener;
import com.applovin.exoplayer2.l.ListenerSet;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import review.ReviewDialogHelper;
import review.ReviewResultReceiver;

import task.ContinuationListener;
import task.ReviewCompleteListener;
import task.ReviewTask;
import task.ReviewTaskSource;
import task.TaskExecutor;
import task.TaskExecutors;

import rating.ReviewController;

/**
 * d and e change meaning with the interface. In onComplete they must be the controller and the
 * Activity; in invoke they are the target plus a MediaMetadata or a String, chosen by mode.
 */
public final class ReviewFlowCallbacks implements ListenerSet.Event,
    ReviewCompleteListener {
    // selects which of the merged callbacks runs
    public final int kind;
    /**
     * Review controller in onComplete; event time in invoke.
     */
    public final Object d;
    /**
     * Calling Activity in onComplete; MediaMetadata or String in invoke.
     */
    public final Object e;

    public ReviewFlowCallbacks(final int kind, final Object d, final Object e) {
        this.kind = kind;
        this.d = d;
        this.e = e;
    }

    @Override
    public final void onComplete(final ReviewTask reviewTask) {
        // Both casts run before the success check, so a wrong pair fails even when the task
        // failed.
        final ReviewController d = (ReviewController) this.d;
        final Activity activity = (Activity) this.e;
        if (reviewTask.isSuccessful()) {
            // The result is cast to ReviewInfo without a check and is read only on the success
            // branch.
            final ReviewInfo reviewInfo = (ReviewInfo) reviewTask.getResult();
            final ReviewDialogHelper reviewManager = d.reviewManager;
            ReviewTask d2;
            // When isNoOp() is true no dialog is launched. Instead, a task already completed with a
            // null result becomes d2, so the listener below is attached the same way on both
            // paths.
            if (reviewInfo.isNoOp()) {
                // finish the flow at once with an empty result
                d2 = new ReviewTask<>();
                // Completion is marked under the task's lock. A freshly made task is never
                // complete, so the exception cannot fire here.
                synchronized (d2.lock) {
                    if (d2.complete) {
                        throw new IllegalStateException("Task is already complete");
                    }
                    d2.complete = true;
                    d2.result = null;
                }
                // No listeners are registered yet at this point. The continuation is added
                // afterward, and checkComplete follows it.
                d2.listeners.flush(d2);
            }
            else {
                final Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.pendingIntent());
                // The wrapper activity receives the calling window's system UI visibility flags as
                // window_flags.
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                final ReviewTaskSource taskSource = new ReviewTaskSource();
                // The receiver is built with the manager's handler and taskSource, whose task
                // becomes d2 below.
                intent.putExtra("result_receiver", new ReviewResultReceiver(reviewManager.handler, taskSource));
                // startActivity returns at once. d2 comes from the same taskSource handed to the
                // receiver, so the continuation below follows that receiver's outcome.
                activity.startActivity(intent);
                d2 = taskSource.task;
            }
            // The continuation runs on the main-thread executor. It is added after d2 may already
            // be complete, which is why checkComplete is called after add.
            final ReviewFlowEndListener e2 = new ReviewFlowEndListener(4);
            final TaskExecutor mainThread = TaskExecutors.mainThread;
            final ContinuationListener continuationListener = new ContinuationListener(mainThread, e2);
            d2.listeners.add(continuationListener);
            d2.checkComplete();
        }
        else {
            final StringBuilder sb = new StringBuilder("");
            // A failed task is expected to carry an exception. If it is null, error.toString()
            // throws NullPointerException.
            Exception error;
            // The exception is read under the task's lock, both here and in the second read below.
            synchronized (reviewTask.lock) {
                error = reviewTask.exception;
            }
            // Duration 0 is Toast.LENGTH_SHORT. The message is the exception's toString with an
            // empty prefix.
            Toast.makeText(activity, sb.append(error.toString()).toString(), 0).show();
            Exception sameError;
            synchronized (reviewTask.lock) {
                sameError = reviewTask.exception;
            }
            sameError.toString();
        }
    }

    /**
     * Only 0 passes e as MediaMetadata. Any other value casts it to String.
     */
    @Override
    public final void invoke(final Object o) {
        // kind is fixed at construction, so every listener in one iteration gets the same
        // dispatch.
        switch (this.kind) {
            case 0: {
                AnalyticsCollector.dispatchMediaMetadataChanged((AnalyticsListener.EventTime) d, (MediaMetadata) this.e, (AnalyticsListener) o);
                break;
            }
            default: {
                AnalyticsCollector.dispatchVideoDecoderReleased((AnalyticsListener.EventTime) d, (String) this.e, (AnalyticsListener) o);
                break;
            }
        }
    }
}
