/*
 * A vehicle awaiting selection, paired with an optional location it must match.
 */
package map.selection

import model.InputVehicle
import model.Location

data class PendingVehicle(val location: Location?, val inputVehicle: InputVehicle)
