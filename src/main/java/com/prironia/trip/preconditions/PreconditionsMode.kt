/*
 * Groups rental preconditions into two modes: BLE requires all four and LOCATION requires only the
 * two location ones. filterPreconditions reduces a list to the mode's set and keeps the input
 * order and any duplicates.
 */
package com.prironia.trip.preconditions

import com.prironia.trip.preconditions.RentalPrecondition.BLUETOOTH
import com.prironia.trip.preconditions.RentalPrecondition.BLUETOOTH_PERMISSIONS
import com.prironia.trip.preconditions.RentalPrecondition.LOCATIONS
import com.prironia.trip.preconditions.RentalPrecondition.LOCATION_PERMISSION

enum class PreconditionsMode(
    val requiredPreconditions: Set<RentalPrecondition>
) {
    BLE(setOf(
        BLUETOOTH,
        BLUETOOTH_PERMISSIONS,
        LOCATIONS,
        LOCATION_PERMISSION
    )),
    LOCATION(setOf(
        LOCATIONS,
        LOCATION_PERMISSION
    ));

    /**
     * For example, LOCATION with [BLUETOOTH, LOCATIONS, BLUETOOTH] gives [LOCATIONS], and an empty
     * input returns an empty list.
     */
    fun filterPreconditions(preconditions: List<RentalPrecondition>) = preconditions.filter { it in requiredPreconditions }
}
