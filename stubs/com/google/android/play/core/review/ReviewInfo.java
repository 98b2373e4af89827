// Stand-in for Play Core's com.google.android.play.core.review.ReviewInfo: c() is the review flow's pending intent,
// h() tells a no-op review (no dialog to show).
package com.google.android.play.core.review;

import android.app.PendingIntent;

public final class ReviewInfo {
    private final PendingIntent pendingIntent;
    private final boolean noOp;

    public ReviewInfo(PendingIntent pendingIntent, boolean noOp) {
        this.pendingIntent = pendingIntent;
        this.noOp = noOp;
    }

    public PendingIntent c() {
        return pendingIntent;
    }

    public boolean h() {
        return noOp;
    }
}
