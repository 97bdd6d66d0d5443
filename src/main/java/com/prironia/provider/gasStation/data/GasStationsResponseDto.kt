/*
 * Wraps the list of gas-station features returned by one response.
 */
package com.prironia.provider.gasStation.data

import androidx.annotation.Keep

@Keep
data class GasStationsResponseDto(
    val features: List<GasStationDto>
)
