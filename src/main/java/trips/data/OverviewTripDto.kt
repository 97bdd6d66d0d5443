/*
 * Summarises one trip: its id, name, zoned time, charged amount with currency, and whether credits
 * were used.
 */
package trips.data

import androidx.annotation.Keep
import org.threeten.bp.ZonedDateTime

@Keep
data class OverviewTripDto (
        val uuid: String,
        val name: String,
        val time: ZonedDateTime,
        val creditsUsed: Boolean,
        val chargedAmount: Double,
        val currency: String,
        val fueling: FuelingDto?,
        val charging: ChargingDto?
)
