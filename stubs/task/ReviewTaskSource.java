// Stand-in for Play Core's TaskCompletionSource (renamed task.ReviewTaskSource).
package task;

public final class ReviewTaskSource {
    public final ReviewTask task = new ReviewTask<>();

    @SuppressWarnings("unchecked")
    public boolean trySetResult(Object result) {
        synchronized (task.lock) {
            if (task.complete) {
                return false;
            }
            task.complete = true;
            task.result = result;
        }
        task.checkComplete();
        return true;
    }
}
