/*
 * Six log severities ranked from TRACE, the lowest, up to ERROR, the highest; shortCharName maps
 * each one to its initial letter.
 */
package com.prironia.logbook

/**
 * [TRACE] -> [VERBOSE] -> [DEBUG] -> [INFO] -> [WARNING] -> [ERROR]
 */
enum class LogbookLogLevel {
    TRACE,
    VERBOSE,
    DEBUG,
    INFO,
    WARNING,
    ERROR;

    val shortCharName: Char
        get() =
            when (this) {
                TRACE -> 'T'
                VERBOSE -> 'V'
                DEBUG -> 'D'
                INFO -> 'I'
                WARNING -> 'W'
                ERROR -> 'E'
            }

    companion object
}
