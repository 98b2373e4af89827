// Stand-in for Play Core's completion listener entry (renamed task.ContinuationListener): runs the listener on its
// executor once the task is complete.
package task;

public final class ContinuationListener {
    private final TaskExecutor executor;
    private final ReviewCompleteListener listener;

    public ContinuationListener(TaskExecutor executor, ReviewCompleteListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void onComplete(ReviewTask task) {
        executor.execute(() -> listener.onComplete(task));
    }
}
