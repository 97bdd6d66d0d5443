/*
 * Forwards log entries to Firebase Crashlytics, dropping DEBUG, VERBOSE and TRACE; other entries
 * become one breadcrumb line, and an attached throwable is also recorded as an exception.
 */
package application

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logbook.LogbookLogLevel
import app.logging3.LogScope2
import app.logging3.LogWriter
import unnamed.logInfo

internal class AppCrashlyticsLogbookWriter : LogWriter {
    private val ignoredLevels by lazy {
        setOf(
            LogbookLogLevel.DEBUG,
            LogbookLogLevel.VERBOSE,
            LogbookLogLevel.TRACE,
        )
    }

    /**
     * Resolved lazily, so FirebaseCrashlytics.getInstance is first called on the first entry that
     * passes the level filter.
     */
    private val crashlytics by lazy {
        FirebaseCrashlytics.getInstance()
    }

    init {
        logInfo {
            "AppCrashlyticsLogbookWriter"
        }
    }

    override fun write(
        threadName: String,
        level: LogbookLogLevel,
        scope: LogScope2,
        message: String,
        throwable: Throwable?,
    ) {
        if (level in ignoredLevels) return

        val shortLevel = level.shortCharName
        val name = scope.qualifiedName()
        val threadPart = " [$threadName]"
        // The thread name goes last, so message "saved" written on thread main ends in "saved
        // [main]".
        crashlytics.log("$shortLevel [$name] $message$threadPart")

        if (throwable != null) {
            crashlytics.recordException(throwable)
        }
    }
}
