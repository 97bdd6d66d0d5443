/*
 * Describes one trip endpoint: optional address and coordinates, plus a required timestamp.
 */
package trips.domain.model

import androidx.annotation.Keep
import org.threeten.bp.LocalDateTime

@Keep
data class RentalPoint(
    val address: String?,
    val latitude: Double?,
    val longitude: Double?,
    val time: LocalDateTime
)
