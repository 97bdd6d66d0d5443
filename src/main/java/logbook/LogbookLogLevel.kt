/*
 * Log levels declared from TRACE up to ERROR; shortCharName maps each one to a single uppercase
 * letter.
 */
package logbook

enum class LogbookLogLevel {
    TRACE,
    VERBOSE,
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    ;


    val shortCharName: Char
        get() = when (this) {
            TRACE -> 'T'
            VERBOSE -> 'V'
            DEBUG -> 'D'
            INFO -> 'I'
            WARNING -> 'W'
            ERROR -> 'E'
        }

    companion object
}
