package ui.clicks

import android.os.Looper
import android.view.View

class ViewClickObservable(private val view: View) : qc.a_2<Unit>() {

    override fun b(observer: qc.c_2<in Unit>) {
        // Subscribing is only allowed on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Even on the wrong thread, the observer gets a disposable before the error.
            observer.a(rc.e_2(vc.a_2.a))
            observer.onError(IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name))
            return
        }
        // Replaces any listener already on the view, and hands the observer the disposable before
        // any click can arrive.
        view.setOnClickListener(ClickDisposable(view, observer).also(observer::a))
    }

    class ClickDisposable(private val view: View, private val observer: qc.c_2<in Unit>) : oc.a_2(), View.OnClickListener {
        override fun onClick(v: View) {
            if (!c.get()) observer.c(Unit)
        }
    }
}
