/*
 * Holds one grouping: an optional reserved vehicle, the vehicles that pass the filters, and the
 * rest.
 */
package list.vehicle

data class GroupedVehicleList(
    val reservedVehicle: ListVehicle?,
    val filteredVehicles: List<ListVehicle>,
    val unfilteredVehicles: List<ListVehicle>
)
