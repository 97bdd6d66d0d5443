/*
 * Converts OffsetDateTime for Moshi. Reading goes through the SDK's shared PARSE_FORMATTER and
 * turns the parsed fields into an OffsetDateTime, and writing uses the standard ISO offset form.
 */
package com.prironia.communication.serialization.internal.adapters

import sysalio.velbetia.sdk.serialization.PARSE_FORMATTER
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.TemporalAccessor

/**
 * Converts [OffsetDateTime] to and from its ISO-8601 string form.
 */
internal object OffsetDateTimeMoshiAdapter {
    private fun toOffsetDateTime(temporal: TemporalAccessor): OffsetDateTime {
        return OffsetDateTime.from(temporal)
    }

    @FromJson
    fun fromJson(json: String): OffsetDateTime {
        // OffsetDateTime.from needs both a local date-time and an offset in the parsed result, and
        // it throws DateTimeException when either is missing.
        return PARSE_FORMATTER.parse(json) { temporal -> toOffsetDateTime(temporal) }
    }

    @ToJson
    fun toJson(dateTime: OffsetDateTime): String {
        return DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(dateTime)
    }
}
