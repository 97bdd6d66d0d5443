/*
 * Measures cold start as a Firebase trace that runs from start() until the first resumed activity
 * not using the splash theme. The flags ignoreActivities, slowColdStart and inBackground make the
 * next resume drop the activity callbacks without stopping the trace, so only an uninterrupted
 * foreground launch is recorded.
 */
package firebase.performance

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.ContextThemeWrapper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.Firebase
import com.google.firebase.perf.metrics.Trace
import core.analytics.R
import com.google.firebase.perf.performance
import java.util.concurrent.TimeUnit

public object StartupTimeTracker : Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    @SuppressLint("MissingDoc")
    private var appStartTime: Long? = null       // wall-clock time in ms
    private var firstActivityTime: Long? = null

    private var callbacksRegistered = false
    private var application: Application? = null

    private var ignoreActivities = false
    private var slowColdStart = false
    private var inBackground = false

    private var coldStartTrace: Trace? = null

    private val TAG = StartupTimeProvider::class.simpleName

    private val MAX_COLD_START_GAP_MS = TimeUnit.MINUTES.toMillis(1)

    /**
     * Removes only the activity callbacks, since onStop removes the process observer separately,
     * and the flag makes a repeated call do nothing.
     */
    private fun unregisterCallbacks() {
        if (!callbacksRegistered) return
        application?.unregisterActivityLifecycleCallbacks(this)
        callbacksRegistered = false
    }

    public fun start(context: Context) {
        appStartTime = System.currentTimeMillis()

        coldStartTrace = Firebase.performance.newTrace("cold_startup_time")
        coldStartTrace?.start()

        // The timestamp and trace are set before this cast, so a context whose application context
        // is not an Application leaves the trace running with no callbacks registered.
        val app = context.applicationContext as? Application ?: return
        app.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        callbacksRegistered = true
        application = app
    }

    fun setIgnoreActivities(ignore: Boolean) {
        ignoreActivities = ignore
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (ignoreActivities) {
            return
        }
        if (firstActivityTime == null) {
            val now = System.currentTimeMillis()
            firstActivityTime = now
            val startTime = appStartTime
            // With a start at 0 ms and a first activity at 61000 ms, the gap is above the 60000 ms
            // limit, so the next resume unregisters without stopping the trace.
            if (startTime != null && now - startTime > MAX_COLD_START_GAP_MS) {
                slowColdStart = true
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (ignoreActivities || slowColdStart || inBackground) {
            unregisterCallbacks()
            return
        }
        // An activity still showing the splash theme does not end the cold start
        if (activity.theme == ContextThemeWrapper(activity, R.style.SplashTheme).theme) {
            return
        }
        Log.d(TAG, "Cold start finished after ${System.currentTimeMillis() - appStartTime!!}ms")
        coldStartTrace?.stop()
        coldStartTrace = null
        if (callbacksRegistered) {
            unregisterCallbacks()
        }
    }

    /**
     * Fires when the whole process goes to the background rather than a single activity, so any
     * later resume is treated as a return and ends tracking.
     */
    override fun onStop(owner: LifecycleOwner) {
        inBackground = true
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        super.onStop(owner)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityDestroyed(activity: Activity) {}

    /**
     * If run before any activity has been created, it makes the next resume give up tracking; once
     * an activity exists, it changes nothing.
     */
    public object StartupFallbackTask: Runnable {
        override fun run() {
            if (firstActivityTime == null) {
                setIgnoreActivities(true)
            }
        }
    }
}
