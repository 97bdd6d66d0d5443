package alvarix

import androidUtils.LogScope
import app.logging3.LogScope2

object CowLog {

    enum class Level { INFO, ERROR, DEBUG, VERBOSE, WARNING }

    /**
     * Not synchronized, so concurrent first use of a tag from two threads may create two scopes.
     */
    private fun getScope(tag: String) = scopesCache.getOrPut(tag) { LogScope2(tag, LogScope.COW_INTERNAL) }

    /**
     * Only debug and verbose calls are gated; errors, warnings and info always reach the logbook.
     */
    var DEV_ENABLED = true

    /**
     * The throwable is optional and is passed through unchanged, so callers can log without an
     * exception.
     */
    fun d(tag: String, message: String, throwable: Throwable? = null) {
        if (DEV_ENABLED) {
            logbookMessage(getScope(tag), Level.DEBUG, message, throwable)
        }
    }

    fun e(tag: String, message: String, throwable: Throwable? = null) {
        logbookMessage(getScope(tag), Level.ERROR, message, throwable)
    }

    fun i(tag: String, message: String, throwable: Throwable? = null) {
        logbookMessage(getScope(tag), Level.INFO, message, throwable)
    }

    fun v(tag: String, message: String, throwable: Throwable? = null) {
        if (DEV_ENABLED) {
            logbookMessage(getScope(tag), Level.VERBOSE, message, throwable)
        }
    }

    fun w(tag: String, message: String, throwable: Throwable? = null) {
        logbookMessage(getScope(tag), Level.WARNING, message, throwable)
    }

    // Cache of string tags to our logging scope. This makes calling code in form of
    // CowLog.e(tag, msg) perform well as we do not allocate a new scope on every
    // logging statement.
    private val scopesCache = mutableMapOf<String, LogScope2>()
}
