package rentalstation

import provider.stations.data.RentalStation

/**
 * The map marker of a rental station.
 */
data class RentalStationMarker(val rentalStation: RentalStation)
