/*
 * Merges the lifecycle callbacks of every activity into a single process-wide lifecycle kept in
 * registry. Starts and resumes count up and stops and pauses count down, and only the step from 0
 * to 1 or from 1 to 0 can send an event. Pause and stop wait in delayedPauseRunnable, so a screen
 * change that resumes another activity before the delay ends cancels them and sends nothing. The
 * counters are touched only from activity callbacks and the main-looper handler, so they stay on
 * the main thread.
 */
package androidx.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.annotation.RequiresApi

/**
 * Process-wide lifecycle. startedCounter counts started activities and resumedCounter counts
 * resumed ones. pauseSent is true once ON_PAUSE has been sent, and stopSent is true once ON_STOP
 * has been sent.
 */
object ProcessLifecycleOwner : LifecycleOwner {

    private var startedCounter = 0
    private var resumedCounter = 0
    /**
     * Created in attach; every !! use below throws a NullPointerException if an activity callback
     * arrives before attach has run.
     */
    private var handler: Handler? = null
    private val registry = LifecycleRegistry(this)

    /**
     * Both start true so the first start and resume after attach send ON_START and ON_RESUME
     * instead of being taken for a quick return.
     */
    private var pauseSent = true
    private var stopSent = true

    // Sends the pending pause and stop events once no activity is resumed or started any more.
    private val delayedPauseRunnable = Runnable {
        if (resumedCounter == 0) {
            pauseSent = true
            registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        }
        // ON_STOP waits until ON_PAUSE has gone out, so a stop never comes before its pause.
        if (startedCounter == 0 && pauseSent) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            stopSent = true
        }
    }

    internal fun activityResumed() {
        // Only the first resume matters. If a pause was sent, ON_RESUME goes out; otherwise the
        // pending delayedPauseRunnable is cancelled, so no pause and resume pair is sent.
        if (++resumedCounter == 1) {
            if (pauseSent) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                pauseSent = false
            } else {
                handler!!.removeCallbacks(delayedPauseRunnable)
            }
        }
    }

    internal val initializationListener = object : ReportFragment.ActivityInitializationListener {
        override fun onCreate() {
        }

        override fun onStart() {
            // ON_START goes out only on the first start after a stop.
            if (++startedCounter == 1 && stopSent) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                stopSent = false
            }
        }

        override fun onResume() {
            activityResumed()
        }
    }

    override fun getLifecycle(): Lifecycle {
        return registry
    }

    /**
     * Called once from App.onCreate: ON_CREATE, then the application's activities drive
     * initializationListener and activityResumed(); the last pause posts delayedPauseRunnable
     * 700 ms later, and a stop after that pause went out posts it at once.
     */
    fun attach(app: Application) {
        handler = Handler(Looper.getMainLooper())
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) = initializationListener.onStart()
            override fun onActivityResumed(activity: Activity) = initializationListener.onResume()
            override fun onActivityPaused(activity: Activity) {
                // Example: the last activity pauses at t=0, so the runnable is due at t=700; if
                // another activity resumes at t=300, activityResumed removes it and neither
                // ON_PAUSE nor ON_RESUME is sent.
                if (--resumedCounter == 0) handler!!.postDelayed(delayedPauseRunnable, 700)
            }
            override fun onActivityStopped(activity: Activity) {
                // If the pause is still waiting, nothing is posted here; the runnable already
                // posted then finds both counters at zero and sends ON_PAUSE followed by ON_STOP.
                if (--startedCounter == 0 && pauseSent) handler!!.post(delayedPauseRunnable)
            }
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    @RequiresApi(29)
    internal object Api29Impl {
        /**
         * Activity.registerActivityLifecycleCallbacks exists only from API 29, so this wrapper
         * keeps that call behind the annotation; it registers for one activity instead of the
         * whole application.
         */
        @JvmStatic
        fun registerActivityLifecycleCallbacks(activity: Activity, callback: Application.ActivityLifecycleCallbacks) {
            activity.registerActivityLifecycleCallbacks(callback)
        }
    }

}
