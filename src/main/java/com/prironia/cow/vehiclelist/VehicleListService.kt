/*
 * Combines the inherited response streams with a call that passes added vehicles and removed VINs
 * onward.
 */
package com.prironia.cow.vehiclelist

import com.prironia.cow.vehiclelist.incoming.VehicleListResponses

interface VehicleListService : VehicleListResponses {

    /**
     * Update the vehicle list
     */
    fun updateVehicleList(addedVehicles: List<VehicleDto>, removedVehicles: List<String>)
}
