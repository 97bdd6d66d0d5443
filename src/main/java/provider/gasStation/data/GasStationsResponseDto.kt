/*
 * Response body whose features list holds the returned station DTOs.
 */
package provider.gasStation.data

import androidx.annotation.Keep

@Keep
data class GasStationsResponseDto(
    val features: List<GasStationDto>
)
