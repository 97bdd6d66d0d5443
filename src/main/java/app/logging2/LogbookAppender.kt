package app.logging2

import app.logging3.LogScope2
import app.logging3.Logger2
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.classic.spi.ThrowableProxy
import log.domain.RssiLogInteractor
import logbook.LogbookLogLevel

/**
 * Appender that forwards log events to:
 *  - RssiLogInteractor
 *  - Logbook (via Logger2 with VelbeTiaScope)
 *
 * When [loggerNamePrefixes] is given, only events whose logger name starts with one of them are forwarded.
 */
class LogbookAppender(
    private val velbeTiaScannedRssiLogInteractor: RssiLogInteractor,
    private val scope: LogScope2,
    private val loggerNamePrefixes: List<String>? = null
) : ch.qos.logback.core.AppenderBase<ILoggingEvent>() {

    override fun append(eventObject: ILoggingEvent) {
        // A non-null but empty prefix list drops every event, while a null list forwards every
        // event.
        if (loggerNamePrefixes != null &&
            (loggerNamePrefixes.isEmpty() || !loggerNamePrefixes.any { eventObject.loggerName.startsWith(it) })
        ) {
            return  // Skip logs from unmonitored sources
        }


        val message = eventObject.formattedMessage

        velbeTiaScannedRssiLogInteractor.postParse(message)
        forwardToLogbook(eventObject)

    }

    private fun forwardToLogbook(eventObject: ILoggingEvent) {
        // Logback level ints are mapped to Logbook levels; 10000 (DEBUG) is mapped to DEBUG,
        // and any unlisted value falls to TRACE.
        val logbookLevel = when (eventObject.level.levelInt) {
            40000 -> LogbookLogLevel.ERROR
            30000 -> LogbookLogLevel.WARNING
            20000 -> LogbookLogLevel.INFO
            10000 -> LogbookLogLevel.DEBUG
            5000 -> LogbookLogLevel.VERBOSE
            else -> LogbookLogLevel.TRACE
        }

        // Only throwable proxies of type ThrowableProxy are forwarded; any other kind is sent as a null
        // throwable.
        val throwable = eventObject.throwableProxy as? ThrowableProxy

        Logger2.dispatch(
            threadName = eventObject.threadName,
            level = logbookLevel,
            scope = VelbeTiaScope,
            message = eventObject.loggerName + ": " + eventObject.formattedMessage,
            throwable = throwable?.throwable
        )
    }

    private object VelbeTiaScope : LogScope2("TECH_ONLY")
}
