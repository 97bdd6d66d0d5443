package push.data

import androidx.annotation.Keep

/**
 * Push payload carrying the id of a fuel station.
 */
@Keep
data class FuelStationArrivalDto(
    val stationId: String
)
