/*
 * Holds one charging station's id, address, position and ports, and builds one from a
 * SingleChargingStationDto by copying fields and turning its coordinate into a map LatLng.
 */
package app.charging

import com.google.android.gms.maps.model.LatLng
import quariVan.panel.data.Port
import quariVan.panel.data.SingleChargingStationDto

class ChargingStation(
    val id: String,
    val name: String,
    val address: String,
    val city: String,
    val latLng: LatLng,
    val ports: List<Port>,
) {
    companion object Factory {
        /**
         * Called as dto.fromDto() because it is an extension declared inside the companion.
         */
        fun SingleChargingStationDto.fromDto(): ChargingStation =
            ChargingStation(
                id,
                name,
                address,
                city,
                LatLng(coordinate.latitude, coordinate.longitude),
                ports
            )
    }
}
