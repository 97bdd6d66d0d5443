/*
 * Moshi converts ZonedDateTime to and from JSON strings here, and both directions pass through
 * toSystemZone. Parsing uses ParsingFormatter.formatter with toZonedDateTime as the query. Writing
 * formats in the ISO zoned format.
 */
package datetime.serialization.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import datetime.toSystemZone
import datetime2.ParsingFormatter
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.TemporalAccessor

object ZonedDateTimeMoshiAdapter {

    /**
     * ZonedDateTime.from throws when the parsed fields hold no zone or offset, and only a parsed
     * value reaches toSystemZone.
     */
    private fun toZonedDateTime(temporal: TemporalAccessor): ZonedDateTime {
        return ZonedDateTime.from(temporal).toSystemZone()
    }

    @FromJson
    fun fromJson(json: String): ZonedDateTime {
        return ParsingFormatter.formatter.parse(json, ::toZonedDateTime)
    }

    @ToJson
    fun toJson(dateTime: ZonedDateTime): String {
        // toSystemZone runs before formatting, so the written zone comes from it, not from the
        // value passed in.
        return DateTimeFormatter.ISO_ZONED_DATE_TIME.format(dateTime.toSystemZone())
    }
}
