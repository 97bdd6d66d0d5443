/*
 * Inserts or replaces vehicles in a map keyed by VIN; a later duplicate VIN overwrites an earlier
 * one.
 */
package com.prironia.cow.vehiclelist

class VehicleListDeltaAdd(val vehicles: List<VehicleDto>) : VehicleListDelta {

    override fun apply(vehicleList: MutableMap<String, VehicleDto>) {
        vehicles.forEach { vehicle ->
            vehicleList[vehicle.vin] = vehicle
        }
    }

    override fun count(): Int = vehicles.size
}
