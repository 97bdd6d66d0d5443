/*
 * Hands out a VehicleListener that receives each selected Vehicle.
 */
package pricing.offers.selection

import model.Vehicle

interface VehicleSelector {
    fun getListener(): VehicleListener

    interface VehicleListener {
        fun onVehicleSelected(vehicle: Vehicle)
    }
}
