/*
 * One log record that Moshi maps to JSON under the short keys given in each @Json annotation;
 * stackTrace is the only nullable field.
 */
package com.prironia.log.loggers.json

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class StoredLogEntry(
    @param:Json(name = "tn") val threadName: String,
    @param:Json(name = "l") val level: Char,
    @param:Json(name = "s") val scope: String,
    @param:Json(name = "m") val message: String,
    @param:Json(name = "st") val stackTrace: String?,
    @param:Json(name = "t") val timestamp: Long,
)
