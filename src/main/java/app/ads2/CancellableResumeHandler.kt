package app.ads2

import b0.b_2
import b0.c_2
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

// Passes the deferred's outcome to the completer and drops its references once the future is set
class CancellableResumeHandler(
    val continuation: c_2<Any?>,
    val deferred: Deferred<Any?>
) : (Throwable?) -> Unit {

    /**
     * A null cause means the deferred finished normally and its result is read; d is set to true
     * on every path first.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(cause: Throwable?) {

        with(continuation) {
            if (cause != null) {
                // Cancellation calls cancel(true) on the future instead of completing it with the
                // cause.
                if (cause is CancellationException) {
                    d = true
                    b?.d?.cancel(true)?.let { cancelled ->
                        if (cancelled) {
                            // a, b and c are cleared only when cancel returns true.
                            a = null
                            b = null
                            c = null
                        }
                    }
                } else {
                    d = true
                    b?.d?.let { future ->
                        val completed = b_2.h.b(future, null, b_2.c_2(cause))
                        if (completed) {
                            b_2.b(future)
                        }
                        completed
                    }?.let { completed ->
                        if (completed) {
                            a = null
                            b = null
                            c = null
                        }
                    }
                }
            } else {
                val result = deferred.getCompleted()
                d = true
                b?.d?.let { future ->
                    val completed = b_2.h.b(future, null, result ?: b_2.i)
                    if (completed) {
                        b_2.b(future)
                    }
                    completed
                }?.let { completed ->
                    if (completed) {
                        a = null
                        b = null
                        c = null
                    }
                }
            }
        }
    }
}
