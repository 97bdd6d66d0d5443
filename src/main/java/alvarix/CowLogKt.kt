/*
 * Turns each CowLog level into the matching Logger2 call, passing scope, message and the optional
 * throwable through unchanged, so every CowLog method ends up here.
 */
@file:JvmName("CowLogKt")

package alvarix

import alvarix.CowLog.Level
import app.logging3.LogScope2
import app.logging3.Logger2

fun logbookMessage(scope: LogScope2, level: Level, message: String, throwable: Throwable?) {

    when (level) {

        Level.INFO -> Logger2.info(scope, message, throwable)
        Level.ERROR -> Logger2.error(scope, message, throwable)
        Level.DEBUG -> Logger2.debug(scope, message, throwable)
        Level.VERBOSE -> Logger2.verbose(scope, message, throwable)
        Level.WARNING -> Logger2.warning(scope, message, throwable)
    }
}
