/*
 * Converts ZonedDateTime for Moshi, parsing with the SDK's PARSE_FORMATTER and writing in the ISO
 * zoned form.
 */
package com.prironia.communication.serialization.internal.adapters

import sysalio.velbetia.sdk.datetime.toDeviceZone
import sysalio.velbetia.sdk.serialization.PARSE_FORMATTER
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.TemporalAccessor

/**
 * Converts [ZonedDateTime] to and from its ISO-8601 string form, moved to the device zone.
 */
internal object ZonedDateTimeMoshiAdapter {
    private fun toZonedDateTime(temporal: TemporalAccessor): ZonedDateTime {
        // ZonedDateTime.from throws DateTimeException if the parsed text yields no zone or offset.
        // The result then goes through toDeviceZone, the same step toJson applies before
        // formatting.
        return ZonedDateTime.from(temporal).toDeviceZone()
    }

    @FromJson
    fun fromJson(json: String): ZonedDateTime {
        return PARSE_FORMATTER.parse(json) { temporal -> toZonedDateTime(temporal) }
    }

    @ToJson
    fun toJson(dateTime: ZonedDateTime): String {
        // ISO_ZONED_DATE_TIME adds the region ID in brackets after the offset when the zone is a
        // region rather than a bare offset.
        return DateTimeFormatter.ISO_ZONED_DATE_TIME.format(dateTime.toDeviceZone())
    }
}
