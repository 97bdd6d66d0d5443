package com.prironia.cow.communication.events.fromServer

import com.prironia.cow.communication.events.ServerEvent
import com.prironia.cow.vehiclelist.VehicleDto

/**
 * Incremental change to one location's vehicle list: added vehicles as full objects, removed ones
 * by VIN only.
 */
data class S2C_VehicleListUpdateEvent(
    private val addedVehicles: List<VehicleDto>?,
    private val removedVehicles: List<String>?,
    val locationId: Long
) : ServerEvent() {
    // The lists may be missing in the payload; expose empty ones instead.
    fun getAddedVehicles(): List<VehicleDto> = addedVehicles ?: emptyList()

    /**
     * A missing removal list reads as empty, never as null.
     */
    val removedVehiclesVins: List<String>
        get() = removedVehicles ?: emptyList()
}
