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
}
