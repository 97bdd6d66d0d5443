/*
 * Request body for starting a session: station, port and vin are required, while latitude and
 * longitude default to null.
 */
package quariVan.provider.data.models.startSession

import androidx.annotation.Keep

@Keep
internal data class StartSessionBodyDTO(
    val latitude: Double? = null,
    val longitude: Double? = null,
    val stationId: String,
    val portId: String,
    val vin: String,
)
