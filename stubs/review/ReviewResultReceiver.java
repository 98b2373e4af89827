// Stand-in for Play Core's review result receiver (renamed review.ReviewResultReceiver): any result from the review
// dialog completes the flow's task.
package review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import task.ReviewTaskSource;

public final class ReviewResultReceiver extends ResultReceiver {
    private final ReviewTaskSource taskSource;

    public ReviewResultReceiver(Handler handler, ReviewTaskSource taskSource) {
        super(handler);
        this.taskSource = taskSource;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        taskSource.trySetResult(null);
    }
}
