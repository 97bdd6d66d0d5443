package markers

/**
 * The route to a focused target as the map shows it beside the target's marker: travel time and
 * distance.
 */
sealed class MapMarker {
    abstract val minutes: Long
    abstract val distanceMeters: Int

    /**
     * The route to a vehicle, shown in the caption of the vehicle's marker.
     */
    data class CaptionInfo(
        override val minutes: Long,
        override val distanceMeters: Int,
        val vin: String,
    ) : MapMarker()

    /** The route to a gas station, shown with its name (the displayed route). */
    data class GasStationRoute(
        override val minutes: Long,
        override val distanceMeters: Int,
        val name: String,
    ) : MapMarker()

    /** The route to a daltemex, by its id. */
    data class DaltemexRoute(
        override val minutes: Long,
        override val distanceMeters: Int,
        val uuid: String,
    ) : MapMarker()

    /** The route to a charging station, which shows no name. */
    data class RouteStateEmpty(
        override val minutes: Long,
        override val distanceMeters: Int,
    ) : MapMarker()
}
