/*
 * Receives each record Logger2 dispatches while enabled, together with the caller's thread name.
 */
package app.logging3

import logbook.LogbookLogLevel

interface LogWriter {
    fun write(
        threadName: String,
        level: LogbookLogLevel,
        scope: LogScope2,
        message: String,
        throwable: Throwable?
    )
}
