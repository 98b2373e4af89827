// Stand-in for androidx.concurrent.futures.AbstractResolvableFuture: the library's ATOMIC_HELPER, NULL, Failure and
// complete, which CancellableResumeHandler uses, are not public there. It is
// a future whose value is set once by compare-and-set through ATOMIC_HELPER; NULL stands for a null result, Failure
// for a failure, complete(future) wakes the threads waiting in get().
package androidx.concurrent.futures;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class AbstractResolvableFuture<V> implements Future<V> {
    /** Failure: the future completed with this exception. */
    public static final class Failure {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }
    }

    /** Atomic helper: casValue(future, expect, update) sets the value when it is still expect. */
    public static final class AtomicHelper {
        public boolean casValue(AbstractResolvableFuture<?> future, Object expect, Object update) {
            synchronized (future) {
                if (future.value != expect) {
                    return false;
                }
                future.value = update;
                return true;
            }
        }
    }

    public static final AtomicHelper ATOMIC_HELPER = new AtomicHelper();
    public static final Object NULL = new Object();
    private static final Object CANCELLED = new Object();

    volatile Object value;

    /** Completes the future: every thread waiting in get() goes on. */
    public static void complete(AbstractResolvableFuture<?> future) {
        synchronized (future) {
            future.notifyAll();
        }
    }

    /**
     * mayInterruptIfRunning is ignored here; the library's cancel also calls interruptTask when it
     * is true.
     */
    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (ATOMIC_HELPER.casValue(this, null, CANCELLED)) {
            complete(this);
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
        if (v instanceof Failure) {
            throw new ExecutionException(((Failure) v).exception);
        }
        return v == NULL ? null : (V) v;
    }
}
