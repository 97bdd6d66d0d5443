/*
 * Holds one log record for JSON storage through Moshi, mapping each field to a short key; only the
 * stack trace may be null.
 */
package log.loggers.json

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class StoredLogEntry(
    @Json(name = "tn")
    val threadName: String,
    @Json(name = "l")
    val level: Char,
    @Json(name = "s")
    val scope: String,
    @Json(name = "m")
    val message: String,
    @Json(name = "st")
    val stackTrace: String?,
    @Json(name = "t")
    val timestamp: Long
)
