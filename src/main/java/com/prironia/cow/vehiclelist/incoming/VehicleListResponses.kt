/*
 * Declares the two vehicle-list streams: incremental deltas and full lists for one location.
 */
package com.prironia.cow.vehiclelist.incoming

import io.reactivex.rxjava3.core.Flowable

import com.prironia.cow.vehiclelist.LocationBasedVehicleListUpdate
import com.prironia.cow.vehiclelist.VehiclesDelta

interface VehicleListResponses {
    fun vehicleListDeltaUpdates(): Flowable<VehiclesDelta>
    fun vehicleListUpdates(): Flowable<LocationBasedVehicleListUpdate>
}
