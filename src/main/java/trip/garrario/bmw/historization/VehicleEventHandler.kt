/*
 * Contract for receiving vehicle events and reporting whether handling is enabled.
 */
package trip.garrario.bmw.historization

import de.sysalio.odm.techonlysdk.components.vehicle.VehicleEvent

interface VehicleEventHandler {
    fun onVehicleEvent(event: VehicleEvent)
    fun isEnabled(): Boolean
}
