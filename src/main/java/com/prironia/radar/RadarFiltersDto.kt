/*
 * Groups the vehicle criteria a radar can filter by: series, engine types, seats, fuel range and
 * equipment flags.
 */
package com.prironia.radar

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
