/*
 * Formats a stored log entry's timestamp as display text.
 */
package log.domain

import app.info.display.formatTimestamp
import log.loggers.json.StoredLogEntry

fun StoredLogEntry.humanReadableTime(): String {
    return timestamp.formatTimestamp()
}
