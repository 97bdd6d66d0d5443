/*
 * Removes each listed VIN from the vehicle map, ignoring absent ones; count includes duplicates.
 */
package com.prironia.cow.vehiclelist

data class VehicleListDeltaRemove(val vins: List<String>) : VehicleListDelta {

    override fun apply(vehicleList: MutableMap<String, VehicleDto>) {
        for (vin in vins) {
            vehicleList.remove(vin)
        }
    }

    override fun count(): Int {
        return vins.size
    }
}
