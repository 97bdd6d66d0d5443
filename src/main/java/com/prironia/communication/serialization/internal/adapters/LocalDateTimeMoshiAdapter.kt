/*
 * Converts LocalDateTime to and from JSON strings for Moshi.
 */
package com.prironia.communication.serialization.internal.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Converts [LocalDateTime] to and from its ISO-8601 string form.
 */
internal object LocalDateTimeMoshiAdapter {
    @FromJson
    fun fromJson(json: String): LocalDateTime {
        return LocalDateTime.parse(json)
    }

    @ToJson
    fun toJson(dateTime: LocalDateTime): String {
        // Unlike toString, this formatter always prints seconds, so a time of 10:15 is written as
        // 10:15:00; a zero fraction of a second is still left out.
        return DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(dateTime)
    }
}
