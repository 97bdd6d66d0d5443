/*
 * Incoming server event listing the vehicles connected at a location; getConnectedVehicles returns
 * an empty list when that list is null.
 */
package cow.communication.events.fromServer

import cow.vehiclelist.VehicleDto

data class StationBasedConnectedVehiclesEvent(
    private val connectedVehicles: List<VehicleDto>?,
    val locationId: Long
) : Incoming {
    fun getConnectedVehicles(): Collection<VehicleDto> {
        return connectedVehicles ?: listOf()
    }
}
