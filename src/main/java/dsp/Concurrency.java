/*
 * Reads JTransforms' threading settings once, when the class loads, and offers a blocking wait on
 * submitted tasks. The two numbers are copies, so later changes to the library's settings are not
 * seen here.
 */
package dsp;

import org.jtransforms.utils.CommonUtils;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import pl.edu.icm.jlargearrays.ConcurrencyUtils;

/**
 * When the chirp path splits its work over two tasks: JTransforms' thread count, its size from
 * which a 1-D transform takes two threads, and its thread pool.
 */
public final class Concurrency {
    public static final int threadCount = ConcurrencyUtils.getNumberOfThreads();
    public static final long parallelThreshold = CommonUtils.getThreadsBeginN_1D_FFT_2Threads();
    public static final ExecutorService executor = ConcurrencyUtils.getThreadPool();

    private Concurrency() {
    }

    /** Waits for every task; a task's failure is thrown on unchecked. */
    public static void awaitAll(Future[] futures) {
        try {
            ConcurrencyUtils.waitForCompletion(futures);
        } catch (InterruptedException | ExecutionException e) {
            // Callers have no checked exception to declare, and the cause keeps the original
            // failure.
            throw new IllegalStateException(e);
        }
    }
}
