package chargingstationmarker

import model.ChargingStation

/**
 * The models of the charging station markers.
 */
object ChargingStationMarkers {
    /**
     * The marker of one charging station.
     */
    data class ChargingStationMarker(val chargingStation: ChargingStation)
}
