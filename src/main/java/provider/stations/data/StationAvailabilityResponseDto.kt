/*
 * Carries a single flag saying whether a station has vehicles available.
 */
package provider.stations.data

import androidx.annotation.Keep

@Keep
data class StationAvailabilityResponseDto(
    val vehiclesAvailable: Boolean
)
