// Stand-in for androidx.concurrent.futures.CallbackToFutureAdapter.Completer (the library is not served here):
// a tag, the future it completes (through future.delegate), its cancellation future and whether a result was set.
package b0;

public final class Completer<T> {
    /** The future handed to the caller; delegate is the future the completer sets. */
    public static final class SafeFuture<T> {
        public final AbstractResolvableFuture<T> delegate = new AbstractResolvableFuture<>();
    }

    public Object tag;
    public SafeFuture<T> future = new SafeFuture<>();
    public AbstractResolvableFuture<Void> cancellationFuture = new AbstractResolvableFuture<>();
    public boolean attemptedSetting;
}
