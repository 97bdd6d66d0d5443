/*
 * Server event reporting one vehicle's status, key card holder and rental state, keyed by vin.
 */
package com.prironia.cow.communication.events.fromServer

import com.prironia.android.alvarix.vehicle.VehicleRentalState
import com.prironia.android.alvarix.vehicle.VehicleStatusDto
import com.prironia.cow.communication.events.ServerEvent
import com.prironia.cow.rental.KeyCardHolderDto

data class S2C_VehicleStatusEvent(
    val vin: String,
    val vehicleStatus: VehicleStatusDto,
    val keyCardHolder: KeyCardHolderDto,
    val state: VehicleRentalState
) : ServerEvent() {
    /**
     * True if the driver, passenger or rear door flag is set; checking stops at the first true
     * flag.
     */
    fun isAnyDoorOpen() = vehicleStatus.doorDriverOpen ||
        vehicleStatus.doorPassengerOpen ||
        vehicleStatus.doorRearOpen
}
