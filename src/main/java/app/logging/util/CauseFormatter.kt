package app.logging.util

/**
 * Formats a logged cause for `app.logging.UsercentricsLogger`, which no file declared: its stack
 * trace, as the console logger of `app.logging4` appends it.
 */
object CauseFormatter {
    fun format(cause: Throwable): String = cause.stackTraceToString()
}
