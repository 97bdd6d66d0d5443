/*
 * Moshi adapter that converts Date to and from a millisecond timestamp string with a numeric zone
 * offset.
 */
package serialization.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateMoshiAdapter {
    /**
     * SimpleDateFormat is not thread-safe, so every parse and format call locks this shared
     * instance.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.GERMANY)

    @FromJson fun fromJson(date: String): Date =
        synchronized(dateFormat) { dateFormat.parse(date) }

    @ToJson fun fromJson(date: Date): String =
        synchronized(dateFormat) { dateFormat.format(date) }
}
