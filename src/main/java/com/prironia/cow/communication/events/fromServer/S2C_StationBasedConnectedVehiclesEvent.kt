package com.prironia.cow.communication.events.fromServer

import com.prironia.cow.communication.events.ServerEvent
import com.prironia.cow.vehiclelist.VehicleDto

/**
 * Lists the vehicles connected at one location. Callers always get a non-null collection, since
 * the getter replaces a missing list.
 */
data class S2C_StationBasedConnectedVehiclesEvent(
    private val connectedVehicles: Collection<VehicleDto>?,
    val locationId: Long
) : ServerEvent() {
    // The list may be missing in the payload; expose an empty one instead.
    fun getConnectedVehicles(): Collection<VehicleDto> = connectedVehicles ?: emptyList()
}
