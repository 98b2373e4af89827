// Stand-in for androidx.concurrent.futures.CallbackToFutureAdapter: the library's Completer fields, which
// CancellableResumeHandler sets, are not public there. A Completer holds a tag, the future it completes (through
// future.delegate), its cancellation future and whether a result was set.
package androidx.concurrent.futures;

public final class CallbackToFutureAdapter {
    /** The future handed to the caller; delegate is the future the completer sets. */
    public static final class SafeFuture<T> {
        public final AbstractResolvableFuture<T> delegate = new AbstractResolvableFuture<>();
    }

    public static final class Completer<T> {
        public Object tag;
        public SafeFuture<T> future = new SafeFuture<>();
        public AbstractResolvableFuture<Void> cancellationFuture = new AbstractResolvableFuture<>();
        public boolean attemptedSetting;
    }
}
