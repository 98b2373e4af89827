/*
 * Completes a CallbackToFutureAdapter completer from the outcome of a Deferred. A
 * CancellationException cancels the underlying future, and any other throwable is compare-and-set
 * in as a Failure. A normal finish writes the deferred's completed value, with null mapped to the
 * NULL sentinel.
 */
package app.ads2

import androidx.concurrent.futures.AbstractResolvableFuture
import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

// Passes the deferred's outcome to the completer and drops its references once the future is set
class CancellableResumeHandler(
    val completer: CallbackToFutureAdapter.Completer<Any?>,
    val deferred: Deferred<Any?>
) : (Throwable?) -> Unit {

    /**
     * A null cause means the deferred finished normally and its result is read; attemptedSetting is
     * set to true on every path first.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(cause: Throwable?) {

        with(completer) {
            if (cause != null) {
                // CancellationException is tested before the general failure branch, so a
                // cancelled deferred cancels the future instead of failing it; cancel(true) also
                // allows interruption.
                if (cause is CancellationException) {
                    attemptedSetting = true
                    future?.delegate?.cancel(true)?.let { cancelled ->
                        if (cancelled) {
                            // tag, future and cancellationFuture are cleared only when cancel returns true.
                            tag = null
                            future = null
                            cancellationFuture = null
                        }
                    }
                } else {
                    attemptedSetting = true
                    future?.delegate?.let { delegate ->
                        val completed = AbstractResolvableFuture.ATOMIC_HELPER.casValue(delegate, null, AbstractResolvableFuture.Failure(cause))
                        if (completed) {
                            // complete runs the future's listeners only after the value has been
                            // published by the compare-and-set.
                            AbstractResolvableFuture.complete(delegate)
                        }
                        // The lambda returns completed so the next let can decide on clearing; a
                        // null future or delegate skips both steps.
                        completed
                    }?.let { completed ->
                        if (completed) {
                            tag = null
                            future = null
                            cancellationFuture = null
                        }
                    }
                }
            } else {
                // getCompleted is valid here because a null cause means the deferred has already
                // finished normally.
                val result = deferred.getCompleted()
                attemptedSetting = true
                future?.delegate?.let { delegate ->
                    val completed = AbstractResolvableFuture.ATOMIC_HELPER.casValue(delegate, null, result ?: AbstractResolvableFuture.NULL)
                    if (completed) {
                        AbstractResolvableFuture.complete(delegate)
                    }
                    completed
                }?.let { completed ->
                    if (completed) {
                        tag = null
                        future = null
                        cancellationFuture = null
                    }
                }
            }
        }
    }
}
