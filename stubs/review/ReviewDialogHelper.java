// Stand-in for Play Core's review manager (renamed review.ReviewDialogHelper): the main-thread handler its results use.
package review;

import android.os.Handler;
import android.os.Looper;

public final class ReviewDialogHelper {
    public final Handler handler = new Handler(Looper.getMainLooper());
}
