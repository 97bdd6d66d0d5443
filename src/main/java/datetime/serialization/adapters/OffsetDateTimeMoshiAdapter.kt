/*
 * Moshi converts OffsetDateTime to and from JSON strings here. Reading goes through
 * ParsingFormatter.formatter, with toOffsetDateTime as the query that builds the result. Writing
 * uses the ISO offset format.
 */
package datetime.serialization.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import datetime2.ParsingFormatter
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.TemporalAccessor

object OffsetDateTimeMoshiAdapter {

    /**
     * OffsetDateTime.from throws when the parsed fields hold no offset or no full date-time.
     */
    private fun toOffsetDateTime(temporal: TemporalAccessor): OffsetDateTime {
        return OffsetDateTime.from(temporal)
    }

    @FromJson
    fun fromJson(json: String): OffsetDateTime {
        return ParsingFormatter.formatter.parse(json, ::toOffsetDateTime)
    }

    @ToJson
    fun toJson(dateTime: OffsetDateTime): String {
        return DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(dateTime)
    }
}
