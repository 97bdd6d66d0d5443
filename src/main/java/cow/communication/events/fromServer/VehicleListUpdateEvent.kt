/*
 * Server-sent vehicle list change for one location; both getters turn a missing list into an empty
 * one.
 */
package cow.communication.events.fromServer

import cow.vehiclelist.VehicleDto

data class VehicleListUpdateEvent(private val addedVehicles: List<VehicleDto>?,
																	private val removedVehicles: List<String>?,
																	val locationId: Long) : Incoming {
	fun getAddedVehicles(): List<VehicleDto> = addedVehicles ?: emptyList()
	val removedVehiclesVins get() = removedVehicles ?: emptyList()
}
