package markers

import com.google.android.gms.maps.model.LatLng
import model.ChargingStation

/**
 * The models of the charging stations' markers: one station, or a cluster of several at one
 * position.
 */
sealed interface ChargingStationMarkerModel {
    val position: LatLng

    data class ChargingStationMarker(
        val chargingStation: ChargingStation,
        val isSelected: Boolean,
        val arePortsAvailable: Boolean,
        val distanceToUserInMeters: Float,
    ) : ChargingStationMarkerModel {
        override val position: LatLng get() = chargingStation.coordinates
    }

    data class Cluster(val clusterSize: Int, override val position: LatLng) : ChargingStationMarkerModel
}
