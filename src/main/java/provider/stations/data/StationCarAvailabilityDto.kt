/*
 * Holds a station id together with from and to dates as strings.
 */
package provider.stations.data

import androidx.annotation.Keep

@Keep
data class StationCarAvailabilityDto(
    val stationId: String,
    val fromDate: String,
    val toDate: String
)
