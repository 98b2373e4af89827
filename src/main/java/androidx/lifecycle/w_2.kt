package androidx.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.annotation.RequiresApi

/**
 * Process-wide lifecycle. c counts started activities and d counts resumed ones. e is true once
 * ON_PAUSE has been sent, and f is true once ON_STOP has been sent.
 */
object w_2 : LifecycleOwner {

    private var c = 0
    private var d = 0
    private var g_3: Handler? = null
    private val h = LifecycleRegistry(this)

    private var e = true
    private var f = true

    // Sends the pending pause and stop events once no activity is resumed or started any more.
    private val i = Runnable {
        if (d == 0) {
            e = true
            h.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        }
        // ON_STOP waits until ON_PAUSE has gone out, so a stop never comes before its pause.
        if (c == 0 && e) {
            h.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            f = true
        }
    }

    internal fun a() {
        // Only the first resume matters. If a pause was sent, ON_RESUME goes out; otherwise the
        // pending i is cancelled, so no pause and resume pair is sent.
        if (++d == 1) {
            if (e) {
                h.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                e = false
            } else {
                g_3!!.removeCallbacks(i)
            }
        }
    }

    internal val j = object : ReportFragment.ActivityInitializationListener {
        override fun onCreate() {
        }

        override fun onStart() {
            // ON_START goes out only on the first start after a stop.
            if (++c == 1 && f) {
                h.handleLifecycleEvent(Lifecycle.Event.ON_START)
                f = false
            }
        }

        override fun onResume() {
            w_2.a()
        }
    }

    override fun getLifecycle(): Lifecycle {
        return h
    }

    /**
     * Called once from App.onCreate: ON_CREATE, then the application's activities drive j and a();
     * the last pause posts i 700 ms later, and a stop after that pause went out posts it at once.
     */
    fun attach(app: Application) {
        g_3 = Handler(Looper.getMainLooper())
        h.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) = j.onStart()
            override fun onActivityResumed(activity: Activity) = j.onResume()
            override fun onActivityPaused(activity: Activity) {
                if (--d == 0) g_3!!.postDelayed(i, 700)
            }
            override fun onActivityStopped(activity: Activity) {
                if (--c == 0 && e) g_3!!.post(i)
            }
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    @RequiresApi(29)
    internal object a_2 {
        @JvmStatic
        fun a(activity: Activity, callback: Application.ActivityLifecycleCallbacks) {
            activity.registerActivityLifecycleCallbacks(callback)
        }
    }

}
