/*
 * Carries a minimum and maximum fuel level, used by RadarFiltersDto.
 */
package radar

import androidx.annotation.Keep

@Keep
data class FuelLevelFilterDto(
    val min: Float,
    val max: Float
)
