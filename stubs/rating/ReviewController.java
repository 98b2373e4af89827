// Stand-in for the in-app review helper (renamed rating.ReviewController): the Play Core review manager it asks.
package rating;

import review.ReviewDialogHelper;

public final class ReviewController {
    public final ReviewDialogHelper reviewManager = new ReviewDialogHelper();
}
