/*
 * Measures cold start with a Firebase Performance trace named cold_startup_time.
 * startColdStartTrace must run first: it records the start time and starts the trace. Only when
 * the application context is an Application does it also register this singleton for activity
 * callbacks and the process lifecycle. onActivityCreated stamps the first activity and flags
 * starts that take over one minute. onActivityResumed stops the trace at the first resumed
 * activity whose theme differs from the R.style.a theme, then unregisters. If tracing was
 * disabled, flagged as too slow or the process stopped, the next resume only unregisters and
 * leaves the trace unstopped.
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
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.google.firebase.perf.metrics.Trace
import core.analytics.R
import java.util.concurrent.TimeUnit

internal object StartupTrace : Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    private val TAG = StartupTimeProvider::class.simpleName
    /**
     * This is 60,000 ms. A gap larger than this between startColdStartTrace and the first activity
     * creation marks the start as too slow.
     */
    private val STARTUP_TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(1)

    private var coldStartTrace: Trace? = null
    private var application: Application? = null
    @SuppressLint("MissingDoc")
    private var coldStartTimeMillis: Long? = null
    private var activityCreatedTimeMillis: Long? = null
    private var startupTraceDisabled = false
    private var coldStartTooSlow = false

    /**
     * Set as soon as the app stops, so later resumes don't get counted.
     */
    private var appStopped = false

    /** Whether the activity callbacks are registered.  */
    private var lifecycleObserverRegistered = false

    /** Disables the startup trace if no activity has been created by the time it runs.  */
    object TimeoutRunnable : Runnable {
        override fun run() {
            if (getActivityCreatedTimeMillis() == null) {
                // Haven't seen an activity yet; don't trace.
                setStartupTraceDisabled(true)
            }
        }
    }

    @JvmStatic
    fun getActivityCreatedTimeMillis(): Long? {
        return activityCreatedTimeMillis
    }

    /**
     * The flag guard makes repeated calls harmless. Only the activity callbacks are removed here;
     * the process observer is removed in onStop.
     */
    private fun unregisterActivityCallbacks() {
        if (!lifecycleObserverRegistered) {
            return
        }
        val app = application
        if (app != null) {
            app.unregisterActivityLifecycleCallbacks(this)
        }
        lifecycleObserverRegistered = false
    }

    fun startColdStartTrace(context: Context) {
        coldStartTimeMillis = System.currentTimeMillis()

        coldStartTrace = Firebase.performance
            .newTrace("cold_startup_time")

        coldStartTrace?.start()

        val contextApp = context.applicationContext
        if (contextApp is Application) {
            val app = contextApp as Application

            // Measure the time until the first activity is created.
            app.registerActivityLifecycleCallbacks(this)

            // For detecting app-stop events.
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
            // The flag is set only in this branch, so without an Application context
            // unregisterActivityCallbacks does nothing.
            lifecycleObserverRegistered = true

            // Keep a reference.
            application = app
        }
    }

    fun setStartupTraceDisabled(startupTraceDisabled: Boolean) {
        StartupTrace.startupTraceDisabled = startupTraceDisabled
    }

    // ActivityLifecycleCallbacks

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Only the first created activity is timed; later creations leave the stamp unchanged.
        if (startupTraceDisabled || activityCreatedTimeMillis != null) {
            return
        }
        activityCreatedTimeMillis = System.currentTimeMillis()

        // Example: a start at 1,000 ms and a first activity at 70,000 ms give 69,000, which is
        // greater than 60,000, so the start is flagged. With no cold start time the chain yields
        // null, which is not true, so nothing is flagged.
        if ((coldStartTimeMillis?.let { activityCreatedTimeMillis?.minus(it) })
            ?.let { it > STARTUP_TIMEOUT_MILLIS } == true) {
            // If it takes longer than one minute, something went wrong, abort the trace.
            coldStartTooSlow = true
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // Any one of these conditions ends tracking on this resume without stopping the trace.
        if (startupTraceDisabled || coldStartTooSlow || appStopped) {
            unregisterActivityCallbacks()
            return
        }

        // Activities still using this theme don't end the trace.
        val tmpTheme = ContextThemeWrapper(activity, R.style.a).theme
        if (activity.theme == tmpTheme) {
            return
        }

        Log.d(
            TAG,
            "Cold start finished after ${System.currentTimeMillis() - coldStartTimeMillis!!}ms"
        )

        // Clearing the reference means no later stop can reach this trace.
        coldStartTrace?.stop()
        coldStartTrace = null

        if (lifecycleObserverRegistered) {
            unregisterActivityCallbacks()
        }
    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    // DefaultLifecycleObserver

    override fun onStop(owner: LifecycleOwner) {
        // This is set when the process lifecycle reaches ON_STOP, meaning no activity is visible.
        // Any resume after this unregisters instead of ending the trace.
        appStopped = true
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        super.onStop(owner)
    }
}
