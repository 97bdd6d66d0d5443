/*
 * compareBy applies the selectors in turn and moves to the next one only on a tie. A negated key
 * gives descending order, so a higher getPriority sorts earlier.
 */
package map.panel.ui.daltemex.ui

import filter.domain.VehicleFilters
import java.util.Comparator
import model.Vehicle

/**
 * Keeps the key as is, so smaller values sort first; a vehicle with no rank maps to Int.MAX_VALUE
 * and follows every ranked one.
 */
private fun ascending(comparableProvider: (Vehicle) -> Int) = { vehicle: Vehicle -> comparableProvider(vehicle) }

/**
 * Negates the key, so a vehicle passing the filters maps to -1 and one failing maps to 0.
 */
private fun descending(comparableProvider: (Vehicle) -> Int) = { vehicle: Vehicle -> -comparableProvider(vehicle) }

// Vehicles passing the filters first, then by rank, priority and number plate.
fun remoteVehicleOrderComparator(filterSet: VehicleFilters): Comparator<Vehicle> = compareBy<Vehicle>(
    descending { vehicle -> if (vehicle.isPassingFilters(filterSet)) 1 else 0 },
    ascending { vehicle -> vehicle.rank ?: Int.MAX_VALUE },
    { vehicle -> -vehicle.getPriority(filterSet) },
    { vehicle -> vehicle.numberPlate }
)
