package rentalstation

import provider.stations.data.RentalStation

/**
 * The map marker of a rental station; the selected one is drawn above the others, with its
 * distance from the user when known.
 */
data class RentalStationMarker(
    val station: RentalStation,
    val selected: Boolean,
    val zIndex: Float,
    val distance: Float?,
)
