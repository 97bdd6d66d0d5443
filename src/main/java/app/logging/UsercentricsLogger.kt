/*
 * Logger2 implementation that filters calls by a configured UsercentricsLoggerLevel and writes
 * through a LogWriter, prefixing each line with a tag and the level. For example, error("x", null)
 * with level ERROR writes "[USERCENTRICS][ERROR] x", and a cause appends " | cause: " plus the
 * CauseFormatter text.
 */
package app.logging

import app.logging.util.CauseFormatter
import com.usercentrics.sdk.models.common.UsercentricsLoggerLevel

class UsercentricsLogger(
    private val level: UsercentricsLoggerLevel,
    private val writer: LogWriter
) : Logger2 {

    private fun formatCause(cause: Throwable?): String = cause?.let { " | cause: ${CauseFormatter.format(it)}" } ?: ""

    private fun emit(targetLevel: UsercentricsLoggerLevel, message: String, cause: Throwable?) {
        writer.write("[USERCENTRICS][${targetLevel.name}] $message${formatCause(cause)}")
    }

    override fun debug(message: String, cause: Throwable?) {
        // Debug output passes only when the configured level is exactly DEBUG.
        if (level == UsercentricsLoggerLevel.DEBUG) {
            emit(UsercentricsLoggerLevel.DEBUG, message, cause)
        }
    }

    override fun error(message: String, cause: Throwable?) {
        // Error and warning compare enum ordinals, so the levels that let them through follow the
        // declaration order of UsercentricsLoggerLevel.
        if (level.ordinal >= UsercentricsLoggerLevel.ERROR.ordinal) {
            emit(UsercentricsLoggerLevel.ERROR, message, cause)
        }
    }

    override fun warning(message: String, cause: Throwable?) {
        if (level.ordinal >= UsercentricsLoggerLevel.WARNING.ordinal) {
            emit(UsercentricsLoggerLevel.WARNING, message, cause)
        }
    }

    companion object
}
