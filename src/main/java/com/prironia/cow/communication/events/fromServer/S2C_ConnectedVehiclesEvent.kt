package com.prironia.cow.communication.events.fromServer

import com.prironia.cow.communication.events.ServerEvent
import com.prironia.cow.vehiclelist.VehicleDto

/**
 * The collection stays private so callers read it only through getConnectedVehicles, which never
 * returns null.
 */
data class S2C_ConnectedVehiclesEvent(private val connectedVehicles: Collection<VehicleDto>?, val locationId: Long) : ServerEvent() {

    // Use empty list instead of null. Null here has nearly same meaning like empty.
    fun getConnectedVehicles(): Collection<VehicleDto> = connectedVehicles ?: emptyList()
}
