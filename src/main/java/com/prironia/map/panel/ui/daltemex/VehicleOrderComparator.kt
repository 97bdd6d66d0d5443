/*
 * Builds vehicle orderings for a FilterSet: highlighted vehicles first, then higher priority, then
 * numberPlate; the remote ordering adds ascending rank after highlight.
 */
package com.prironia.map.panel.ui.daltemex

import sysalio.velbetia.sdk.filter.FilterSet
import com.prironia.model.Vehicle

private fun ascendingBy(comparableProvider: (Vehicle) -> Int): (Vehicle) -> Int =
    { comparableProvider(it) }

private fun descendingBy(comparableProvider: (Vehicle) -> Int): (Vehicle) -> Int =
    { -comparableProvider(it) }

fun localVehicleOrderComparator(
    filterSet: FilterSet,
): Comparator<Vehicle> = compareBy<Vehicle>(
    descendingBy { if (it.isHighlighted(filterSet)) 1 else 0 },
    { -it.getPriority(filterSet) },
    { it.numberPlate }
)

/**
 * A null rank becomes Int.MAX_VALUE, so rank 2 comes before rank 7 and both come before unranked
 * vehicles.
 */
fun remoteVehicleOrderComparator(
    filterSet: FilterSet,
): Comparator<Vehicle> = compareBy<Vehicle>(
    descendingBy { if (it.isHighlighted(filterSet)) 1 else 0 },
    ascendingBy { it.rank ?: Int.MAX_VALUE },
    { -it.getPriority(filterSet) },
    { it.numberPlate }
)
