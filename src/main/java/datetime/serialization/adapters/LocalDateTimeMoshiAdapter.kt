package datetime.serialization.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Parsing accepts only ISO local date-time text; output uses the formatter held in
 * DateTimeFormatter.ISO_LOCAL_DATE_TIME.
 */
object LocalDateTimeMoshiAdapter {
    @FromJson
    fun fromJson(json: String): LocalDateTime {
        return LocalDateTime.parse(json)
    }

    @ToJson
    fun toJson(dateTime: LocalDateTime): String {
        return DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(dateTime)
    }
}
