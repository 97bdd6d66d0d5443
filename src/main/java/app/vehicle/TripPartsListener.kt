/*
 * Receives a Vehicle and notices when GarraRioStateSource parts are added or removed.
 */
package app.vehicle

import model.Vehicle
import trip.garrario.GarraRioStateSource

interface TripPartsListener {
    fun setVehicle(vehicle: Vehicle)
    fun addPart(part: GarraRioStateSource)
    fun removePart(part: GarraRioStateSource)
}
