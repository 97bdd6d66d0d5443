/*
 * Holds a charging station's availability, id and coordinates, and maps them to the
 * ChargingStation model.
 */
package quariVan.provider.data.models.chargingStation

import androidx.annotation.Keep
import com.google.android.gms.maps.model.LatLng
import model.ChargingStation

@Keep
data class ChargingStationDto(
    private val available: Boolean,
    private val id: String,
    val latitude: Double,
    val longitude: Double
) {
    companion object {
        /**
         * The distance comes from the caller because the DTO carries none; as a companion member,
         * this extension must be imported from the companion.
         */
        fun ChargingStationDto.toChargingStation(distanceToUserInMeters: Float): ChargingStation {
            return ChargingStation(
                id = id,
                coordinates = LatLng(latitude, longitude),
                arePortsAvailable = available,
                distanceToUserInMeters = distanceToUserInMeters
            )
        }
    }
}
