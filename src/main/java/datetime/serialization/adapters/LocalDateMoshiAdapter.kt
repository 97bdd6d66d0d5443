/*
 * Moshi converts LocalDate to and from ISO-8601 date strings here, and LocalDate.parse throws on
 * text in any other format.
 */
package datetime.serialization.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.LocalDate

object LocalDateMoshiAdapter {
    @FromJson
    fun fromJson(json: String): LocalDate {
        return LocalDate.parse(json)
    }

    @ToJson
    fun toJson(dateTime: LocalDate): String {
        return dateTime.toString()
    }
}
