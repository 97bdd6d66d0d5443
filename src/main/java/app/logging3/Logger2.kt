/*
 * Process-wide logger: every level method captures the calling thread's name and passes the record
 * to dispatch, which forwards it to each registered writer while logging is enabled. Writers are
 * added with addWriter and logging is switched with setEnabled; the many alias methods simply map
 * onto info, warning or error.
 */
package app.logging3

import logbook.LogbookLogLevel

object Logger2 {

    /**
     * Serializes addWriter so that concurrent registrations are not lost; dispatch and setEnabled
     * do not take it.
     */
    private val lock = Any()
    // Replaced rather than mutated, so dispatch can iterate it without the lock
    private var writers = listOf<LogWriter>()
    /**
     * Starts off, so records are dropped until setEnabled(true) is called, however many writers
     * exist.
     */
    private var enabled = false
    fun verbose(scope: LogScope2, message: String, throwable: Throwable? = null) {
        dispatch(Thread.currentThread().name, LogbookLogLevel.VERBOSE, scope, message, throwable)
    }

    fun debug(scope: LogScope2, message: String, throwable: Throwable? = null) {
        dispatch(Thread.currentThread().name, LogbookLogLevel.DEBUG, scope, message, throwable)
    }

    fun info(scope: LogScope2, message: String, throwable: Throwable? = null) {
        dispatch(Thread.currentThread().name, LogbookLogLevel.INFO, scope, message, throwable)
    }

    fun warning(scope: LogScope2, message: String, throwable: Throwable? = null) {
        dispatch(Thread.currentThread().name, LogbookLogLevel.WARNING, scope, message, throwable)
    }

    fun error(scope: LogScope2, message: String, throwable: Throwable? = null) {
        dispatch(Thread.currentThread().name, LogbookLogLevel.ERROR, scope, message, throwable)
    }

    fun trace(scope: LogScope2, message: String, throwable: Throwable? = null) {
        dispatch(Thread.currentThread().name, LogbookLogLevel.TRACE, scope, message, throwable)
    }

    /**
     * These aliases all log at INFO and take no throwable.
     */
    fun logEvent(scope: LogScope2, message: String) = info(scope, message)

    fun notice(scope: LogScope2, message: String) = info(scope, message)

    fun log(scope: LogScope2, message: String) = info(scope, message)

    fun logInfo(scope: LogScope2, message: String) = info(scope, message)

    fun logWithTag(scope: LogScope2, message: String) = info(scope, message)

    fun logWithScope(scope: LogScope2, message: String) = info(scope, message)

    fun warn(scope: LogScope2, message: String, throwable: Throwable? = null) = warning(scope, message, throwable)

    fun alert(scope: LogScope2, message: String, throwable: Throwable? = null) = error(scope, message, throwable)

    fun logError(scope: LogScope2, message: String, throwable: Throwable? = null) = error(scope, message, throwable)

    fun addWriter(writer: LogWriter) {
        synchronized(lock) {
            writers = writers + writer
        }
    }

    /**
     * Runs on the caller's thread and calls writers in registration order; an exception from one
     * writer propagates to the caller and the remaining writers are skipped.
     */
    fun dispatch(
        threadName: String,
        level: LogbookLogLevel,
        scope: LogScope2,
        message: String,
        throwable: Throwable?
    ) {
        if (!enabled)
            return
        writers.forEach {
            it.write(
                threadName, level, scope, message, throwable
            )
        }
    }

    /**
     * Takes effect for the next dispatch; writers stay registered while logging is disabled.
     */
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
