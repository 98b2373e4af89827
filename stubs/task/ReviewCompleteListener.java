// Stand-in for Play Core's task OnCompleteListener (renamed task.ReviewCompleteListener).
package task;

public interface ReviewCompleteListener {
    void onComplete(ReviewTask task);
}
