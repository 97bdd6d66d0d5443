/*
 * Uncaught-exception handler that records a crash of the native map renderer library in
 * preferences, then hands every exception, flagged or not, to the previous handler if one was
 * given.
 */
package map

import androidx.core.content.edit
import storage.SharedPreferenceWrapper

class CrashReportingHandler(
    private val delegate: Thread.UncaughtExceptionHandler?,
    private val preferences: SharedPreferenceWrapper,
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(
        thread: Thread,
        exception: Throwable,
    ) {
        if (exception is UnsatisfiedLinkError && exception.message?.contains("libgmm-jni.so") == true) {
            // commit = true writes synchronously, so the flag is stored before the delegate runs
            // and the process may end.
            preferences.sharedPreferences.edit(commit = true) {
                putBoolean("latest_renderer_has_crashed", true)
            }
        }

        delegate?.uncaughtException(thread, exception)
    }
}
