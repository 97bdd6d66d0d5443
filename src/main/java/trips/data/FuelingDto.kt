/*
 * Holds a trip's fuel state, start level and change; every field is nullable.
 */
package trips.data

import androidx.annotation.Keep

@Keep
data class FuelingDto(
    val fueled: Boolean?,
    val fuelLevel: Double?,
    val fuelLevelStart: Double?,
    val fuelLevelChange: Double?
)
