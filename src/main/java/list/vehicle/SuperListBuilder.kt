/*
 * Turns a grouped vehicle list into the flat sequence of section headers and vehicle rows that the
 * list shows. A reserved vehicle, when present, always comes first under its own header. The rest
 * of the layout depends on whether the filtered and unfiltered lists are empty and on whether
 * every unfiltered vehicle has a rentability requirement. Vehicle rows keep the order of their
 * source lists.
 */
package list.vehicle

import feature.vehiclelist.R
import provider.vehicle.RentabilityRequirement

object SuperListBuilder {
    fun buildSuperList(groupedVehicleList: GroupedVehicleList): List<SuperListItem> {
        val unfiltered: List<ListVehicle> = groupedVehicleList.unfilteredVehicles
        val nearby: List<ListVehicle> = groupedVehicleList.filteredVehicles

        val superList: MutableList<SuperListItem> = mutableListOf()

        val reservedVehicle = groupedVehicleList.reservedVehicle
        if (reservedVehicle != null) {
            superList.add(SuperListItem(R.string.section_reserved))
            superList.add(SuperListItem(reservedVehicle))
        }

        // With no filtered vehicles, the nearby header is added with showNothingFound set unless
        // every unfiltered vehicle is unrentable. Because all() is true on an empty list, empty
        // filtered and unfiltered lists with no reservation give an empty result.
        if (nearby.isEmpty()) {
            if (!allUnrentable(unfiltered)) superList.add(SuperListItem(R.string.section_nearby,
                true))
            if (unfiltered.isNotEmpty()) {
                superList.add(SuperListItem(R.string.section_other))
                addVehicleItems(superList, unfiltered)
            }
        } else {
            if (unfiltered.isNotEmpty()) {
                // Example: filtered [A], unfiltered [B] where B has a Requirement, plus a
                // reservation, gives the reserved header, the reserved vehicle, a vehicles header
                // with id rentable, A, the other header, then B. Without the reservation, A gets
                // no header.
                if (!allUnrentable(unfiltered)) {
                    superList.add(SuperListItem(R.string.section_nearby))
                } else if (groupedVehicleList.reservedVehicle != null) {
                    superList.add(SuperListItem(R.string.section_vehicles, id = "rentable"))
                }

                addVehicleItems(superList, nearby)
                superList.add(SuperListItem(R.string.section_other))
                addVehicleItems(superList, unfiltered)
            } else {
                // With only filtered vehicles, they go under a generic vehicles header, or under
                // the other header when a reserved section already precedes them.
                if (groupedVehicleList.reservedVehicle == null) {
                    superList.add(SuperListItem(R.string.section_vehicles, id = "rest"))
                } else {
                    superList.add(SuperListItem(R.string.section_other))
                }

                addVehicleItems(superList, nearby)
            }
        }

        return superList
    }

    private fun addVehicleItems(
            superList: MutableList<SuperListItem>,
            vehicleList: List<ListVehicle>
    ) {
        vehicleList.forEach { superList.add(SuperListItem(it)) }
    }

    /**
     * True when every vehicle carries a RentabilityRequirement.Requirement, and also for an empty
     * list.
     */
    private fun allUnrentable(nonNearbyVehicles: List<ListVehicle>): Boolean =
            nonNearbyVehicles.all { it.vehicle.rentability is RentabilityRequirement.Requirement }
}
