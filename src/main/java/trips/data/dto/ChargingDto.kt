/*
 * Carries a trip's charging flag and its start and later charge levels, each nullable.
 */
package trips.data.dto

import androidx.annotation.Keep

@Keep
data class ChargingDto(
    val charged: Boolean?,
    val chargeLevel: Double?,
    val chargeLevelStart: Double?
)
