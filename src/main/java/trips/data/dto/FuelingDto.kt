/*
 * Carries a trip's fueling flag, its start and later fuel levels and their change, each nullable.
 */
package trips.data.dto

import androidx.annotation.Keep

@Keep
data class FuelingDto(
    val fueled: Boolean?,
    val fuelLevel: Double?,
    val fuelLevelStart: Double?,
    val fuelLevelChange: Double?
)
