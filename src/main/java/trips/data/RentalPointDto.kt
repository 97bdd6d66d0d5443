/*
 * Describes a point of a rental: its address, latitude and longitude, and a time with a UTC
 * offset.
 */
package trips.data

import androidx.annotation.Keep
import org.threeten.bp.OffsetDateTime

@Keep
data class RentalPointDto (
        val address: String,
        val latitude: Double,
        val longitude: Double,
        val time: OffsetDateTime
)
