// Stand-in for Play Core's Task (renamed task.ReviewTask): a result or exception set once under lock, with listeners.
package task;

public final class ReviewTask<T> {
    public final Object lock = new Object();
    public final ListenerQueue listeners = new ListenerQueue();
    public boolean complete;
    public T result;
    public Exception exception;

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    public T getResult() {
        synchronized (lock) {
            // An incomplete task gives null here; Play Core's Task throws IllegalStateException.
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    /** Hands the task to the listeners once it is complete. */
    public void checkComplete() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        listeners.flush(this);
    }
}
