/*
 * Logger2 implementation that prints messages to standard output, tagged with "USERCENTRICS_UI"
 * and the message level. It prints only when the configured level allows it. Each public method
 * checks the level and then calls printLog, which appends the cause's full stack trace when a
 * cause is given.
 */
package app.logging4

import app.logging.Logger2
import com.usercentrics.sdk.models.common.UsercentricsLoggerLevel

class ConsoleLogger(private val level: UsercentricsLoggerLevel) : Logger2 {

    companion object

    private fun formatCause(cause: Throwable?): String {
        if ((cause == null)) {
            return ""
        }
        return " | cause: " + cause.stackTraceToString()
    }

    private fun printLog(targetLevel: UsercentricsLoggerLevel, message: String, cause: Throwable?) {
        val logMessage = "[USERCENTRICS_UI][${targetLevel.name}] $message${formatCause(cause)}"
        println(logMessage)
    }

    override fun debug(message: String, cause: Throwable?) {
        // Debug messages print only when the configured level is exactly DEBUG.
        if ((this.level == UsercentricsLoggerLevel.DEBUG)) {
            printLog(UsercentricsLoggerLevel.DEBUG, message, cause)
        }
    }

    override fun error(message: String, cause: Throwable?) {
        // Error and warning compare enum ordinals. They print when the configured level is
        // declared at or after ERROR (or WARNING) in UsercentricsLoggerLevel.
        if ((this.level.ordinal >= UsercentricsLoggerLevel.ERROR.ordinal)) {
            printLog(UsercentricsLoggerLevel.ERROR, message, cause)
        }
    }

    override fun warning(message: String, cause: Throwable?) {
        if ((this.level.ordinal >= UsercentricsLoggerLevel.WARNING.ordinal)) {
            printLog(UsercentricsLoggerLevel.WARNING, message, cause)
        }
    }
}
