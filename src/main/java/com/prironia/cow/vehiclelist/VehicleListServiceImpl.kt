/*
 * Forwards each vehicle list call to messageReceiver.vehicleListResponses, captured once at
 * construction. The class also delegates VehicleListResponses to messageReceiver itself. For the
 * members it overrides explicitly, the overrides replace the delegated versions, so those calls go
 * through the captured object instead.
 */
package com.prironia.cow.vehiclelist

import sysalio.velbetia.sdk.i40.g

import com.prironia.cow.communication.MessageReceiver
import com.prironia.cow.vehiclelist.incoming.VehicleListResponses

internal class VehicleListServiceImpl(
    messageReceiver: MessageReceiver
) : VehicleListService,
    VehicleListResponses by messageReceiver
{

    private val vehicleListResponses = messageReceiver.vehicleListResponses

    override fun updateVehicleList(addedVehicles: List<VehicleDto>, removedVehicles: List<String>) {
        vehicleListResponses.updateVehicleList(addedVehicles, removedVehicles)
    }

    override fun vehicleListUpdates(): g<LocationBasedVehicleListUpdate> {
        return vehicleListResponses.vehicleListUpdates()
    }

    override fun vehicleListDeltaUpdates(): g<VehiclesDelta> {
        return vehicleListResponses.vehicleListDeltaUpdates()
    }
}
