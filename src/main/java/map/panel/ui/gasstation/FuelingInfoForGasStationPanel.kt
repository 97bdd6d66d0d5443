/*
 * Bundles the fueling state, optional vehicle location, rented vehicle and customer UUID for the
 * gas station panel.
 */
package map.panel.ui.gasstation

import fueling.info.FuelingInfoState
import model.Location
import rental.data.RentedVehicle

data class FuelingInfoForGasStationPanel(
    val fuelingInfoState: FuelingInfoState,
    val vehicleLocation: Location?,
    val rentedVehicle: RentedVehicle,
    val customerUUID: String
)
