/*
 * Groups a radar's vehicle criteria: series, engines, seats, fuel range and equipment flags.
 */
package radar

import androidx.annotation.Keep

@Keep
data class RadarFiltersDto(
    val buildSeries: List<String>,
    val engineTypes: List<String>,
    val seats: List<Int>,
    val fuelLevel: FuelLevelFilterDto,
    val childSeat: Boolean,
    val bikeRack: Boolean
)
