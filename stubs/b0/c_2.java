// Stand-in for androidx.concurrent.futures.CallbackToFutureAdapter.Completer (renamed b0.c_2; the library is not
// served here): a tag, the future it completes (through b.d), its cancellation future and whether a result was set.
package b0;

public final class c_2<T> {
    /** The future handed to the caller; d is the future the completer sets. */
    public static final class SafeFuture<T> {
        public final b_2<T> d = new b_2<>();
    }

    public Object a;
    public SafeFuture<T> b = new SafeFuture<>();
    public b_2<Void> c = new b_2<>();
    public boolean d;
}
