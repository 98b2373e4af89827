// Stand-in for Play Core's task listener queue (the listeners of a task.ReviewTask): flush hands a complete task to
// every waiting listener once.
package task;

import java.util.ArrayDeque;

public final class ListenerQueue {
    private final ArrayDeque<ContinuationListener> queue = new ArrayDeque<>();

    public synchronized void add(ContinuationListener listener) {
        queue.add(listener);
    }

    public void flush(ReviewTask task) {
        while (true) {
            ContinuationListener next;
            synchronized (this) {
                next = queue.poll();
            }
            if (next == null) {
                return;
            }
            next.onComplete(task);
        }
    }
}
