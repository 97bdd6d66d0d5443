/*
 * Applies vehicle deltas: applyDelta keeps the old vehicles whose VIN is not marked for removal
 * and adds the new ones, and applyAllDeltas chains the deltas in order, each one working on the
 * previous result.
 */
@file:JvmName("DeltaUpdateFunctionsKt")

package cow.common.vehicle

import cow.DeltaVehicleUpdate
import model.Vehicle
import java.util.HashSet

fun applyDelta(list: List<Vehicle>, delta: DeltaVehicleUpdate): List<Vehicle> {
    val newVehicles = HashSet<Vehicle>(maxOf(0, list.size + delta.vehiclesToAdd.size - delta.vinsToRemove.size))

    // Added vehicles enter the set first and are never checked against the removal VINs. An equal
    // old vehicle is then skipped by the set, and the returned list follows set iteration order,
    // not input order.
    newVehicles += delta.vehiclesToAdd

    if (delta.vinsToRemove.isEmpty()) {
        newVehicles += list
    }
    else {
        for (oldVehicle in list) {
            if (!delta.vinsToRemove.contains(oldVehicle.vin)) {
                newVehicles += oldVehicle
            }
        }
    }

    return newVehicles.toList()
}

fun applyAllDeltas(vehicles: List<Vehicle>, deltas: List<DeltaVehicleUpdate>): List<Vehicle> {
    var result = vehicles
    deltas.forEach { delta -> result = applyDelta(result, delta) }
    return result
}
