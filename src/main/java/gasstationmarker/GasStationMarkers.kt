package gasstationmarker

import model.GasStation

/**
 * The models of the gas station markers.
 */
object GasStationMarkers {
    /**
     * The marker of one gas station.
     */
    data class ActualMarker(val gasStation: GasStation)
}
