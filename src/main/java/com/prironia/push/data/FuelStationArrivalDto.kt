/*
 * Carries only the ID of a fuel station, as a string.
 */
package com.prironia.push.data

import androidx.annotation.Keep

@Keep
data class FuelStationArrivalDto(val stationId: String)
