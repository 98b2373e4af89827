/*
 * Turns clicks on one view into an RxJava Observable that emits Unit per click. Subscribing off
 * the main thread yields an empty disposable and an immediate IllegalStateException naming the
 * thread. On the main thread the view's click listener is replaced by a ClickDisposable, so only
 * the latest subscriber receives clicks, and disposing removes the listener.
 */
package ui.clicks

import android.os.Looper
import android.view.View
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable
import io.reactivex.disposables.Disposables

class ViewClickObservable(private val view: View) : Observable<Unit>() {

    override fun subscribeActual(observer: Observer<in Unit>) {
        // Subscribing is only allowed on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            observer.onSubscribe(Disposables.empty())
            observer.onError(IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name))
            return
        }
        // The observer receives its disposable before the listener is attached to the view.
        view.setOnClickListener(ClickDisposable(view, observer).also(observer::onSubscribe))
    }

    class ClickDisposable(private val view: View, private val observer: Observer<in Unit>) : MainThreadDisposable(), View.OnClickListener {
        override fun onClick(v: View) {
            // Clicks arriving after disposal are dropped.
            if (!isDisposed) observer.onNext(Unit)
        }

        override fun onDispose() {
            view.setOnClickListener(null)
        }
    }
}
