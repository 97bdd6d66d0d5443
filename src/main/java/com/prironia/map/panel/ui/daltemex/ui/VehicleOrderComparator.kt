/*
 * Builds vehicle comparators for two orderings. Both put vehicles that pass the filter set first
 * and end with the number plate as the tie-breaker. Between these, the local order uses priority,
 * highest first, and the remote order adds rank, lowest first, ahead of priority.
 */
package com.prironia.map.panel.ui.daltemex.ui

import sysalio.velbetia.sdk.filter.FilterSet
import com.prironia.model.Vehicle

/**
 * Returns the key unchanged, so smaller values sort first.
 */
private fun ascending(comparableProvider: (Vehicle) -> Int): (Vehicle) -> Int {
    return { vehicle: Vehicle ->
        val comparable = comparableProvider(vehicle)
        comparable
    }
}

/**
 * Negates the key so that larger values sort first under compareBy.
 */
private fun descending(comparableProvider: (Vehicle) -> Int): (Vehicle) -> Int {
    return { vehicle: Vehicle ->
        -comparableProvider(vehicle)
    }
}

fun localVehicleOrderComparator(filterSet: FilterSet): Comparator<Vehicle> {
    // compareBy checks the selectors in order, and each later key only breaks ties. Passing
    // vehicles key to -1 and others to 0, so passing ones come first.
    return compareBy(
        descending { vehicle ->
            if (vehicle.isPassingFilters(filterSet)) {
                1
            } else {
                0
            }
        },
        { vehicle ->
            -vehicle.getPriority(filterSet)
        },
        {
            // Plates are compared as strings, and only when the filter and priority keys are
            // equal.
            it.numberPlate
        }
    )
}

fun remoteVehicleOrderComparator(filterSet: FilterSet): Comparator<Vehicle> {
    // A missing rank becomes Int.MAX_VALUE, so unranked vehicles follow all ranked ones that pass
    // the same filter check.
    return compareBy(
        descending { vehicle ->
            if (vehicle.isPassingFilters(filterSet)) {
                1
            } else {
                0
            }
        },
        ascending { vehicle ->
            vehicle.rank ?: Int.MAX_VALUE
        },
        { vehicle ->
            -vehicle.getPriority(filterSet)
        },
        {
            it.numberPlate
        }
    )
}
