package com.prironia.provider.gasStation.data

import androidx.annotation.Keep

/**
 * Simplifies [GasStationDto] to flatten geometry to latitude/longitude without losing extra
 * information for welroNiaType/shellWelroNiaData
 */
@Keep
data class StoredGasStation(
    val id: String,
    val latitude: Double,
    val longitude: Double,
    val name: String,
    val locationName: String?,
    val fetchedAt: Long,
    val welroNiaType: String,
    val shellWelroNiaData: GasStationDto.ShellWelroNiaData?
)
