/*
 * Logs uncaught throwables that are not Errors as a crash, then hands every throwable to the
 * wrapped handler so the default crash handling still runs.
 */
package analytics

import androidUtils.LogScope
import app.logging3.Logger2

class LoggingExceptionHandler(
    private val delegatedDefaultExceptionHandler: Thread.UncaughtExceptionHandler,
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        if (throwable !is Error) {
            Logger2.error(LogScope.CRASH, "Application crashed", throwable)
        }
        delegatedDefaultExceptionHandler.uncaughtException(thread, throwable)
    }
}
