// Stand-in for androidx.concurrent.futures.AbstractResolvableFuture (renamed b0.b_2; the library is not served here):
// a future whose value is set once by compare-and-set through the helper h; i stands for a null result, c_2 for a
// failure, b(future) wakes the threads waiting in get().
package b0;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class b_2<V> implements Future<V> {
    /** Failure: the future completed with this exception. */
    public static final class c_2 {
        public final Throwable a;

        public c_2(Throwable a) {
            this.a = a;
        }
    }

    /** Atomic helper: b(future, expect, update) sets the value when it is still expect. */
    public static final class a_2 {
        public boolean b(b_2<?> future, Object expect, Object update) {
            synchronized (future) {
                if (future.value != expect) {
                    return false;
                }
                future.value = update;
                return true;
            }
        }
    }

    public static final a_2 h = new a_2();
    public static final Object i = new Object();
    private static final Object CANCELLED = new Object();

    volatile Object value;

    /** Completes the future: every thread waiting in get() goes on. */
    public static void b(b_2<?> future) {
        synchronized (future) {
            future.notifyAll();
        }
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (h.b(this, null, CANCELLED)) {
            b(this);
            return true;
        }
        return false;
    }

    @Override
    public boolean isCancelled() {
        return value == CANCELLED;
    }

    @Override
    public boolean isDone() {
        return value != null;
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            while (value == null) {
                wait();
            }
        }
        return result();
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long end = System.nanoTime() + unit.toNanos(timeout);
        synchronized (this) {
            while (value == null) {
                long left = end - System.nanoTime();
                if (left <= 0) {
                    throw new TimeoutException();
                }
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
        }
        return result();
    }

    @SuppressWarnings("unchecked")
    private V result() throws ExecutionException {
        Object v = value;
        if (v == CANCELLED) {
            throw new CancellationException();
        }
        if (v instanceof c_2) {
            throw new ExecutionException(((c_2) v).a);
        }
        return v == i ? null : (V) v;
    }
}
