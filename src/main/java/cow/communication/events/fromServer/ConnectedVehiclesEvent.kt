/*
 * Incoming event listing the connected vehicles for a location id. A null list reads back as an
 * empty list through getConnectedVehicles.
 */
package cow.communication.events.fromServer

import cow.vehiclelist.VehicleDto

data class ConnectedVehiclesEvent(private val connectedVehicles: List<VehicleDto>?,
                                  val locationId: Long
) : Incoming {
    fun getConnectedVehicles(): List<VehicleDto> = connectedVehicles ?: emptyList()
}
