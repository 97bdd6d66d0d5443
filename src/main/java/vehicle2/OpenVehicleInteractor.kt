/*
 * Declares one callback that receives a Vehicle to update and returns nothing.
 */
package vehicle2

import model.Vehicle

interface OpenVehicleInteractor {

    fun updateVehicle(vehicle: Vehicle)
}
