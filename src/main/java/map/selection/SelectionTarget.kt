/*
 * Two selection outcomes, a vehicle or a rental station, each possibly null.
 */
package map.selection

import model.Vehicle
import provider.stations.data.RentalStation

sealed interface SelectionTarget {

    data class Spontaneous(val vehicle: Vehicle?) : SelectionTarget

    data class OnStation(val rentalStation: RentalStation?) : SelectionTarget
}
