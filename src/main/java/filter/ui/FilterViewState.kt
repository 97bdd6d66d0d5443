/*
 * Holds the filter entries and a nullable count of filtered vehicles.
 */
package filter.ui

data class FilterViewState(val filters: List<FiltersState>, val filteredVehiclesCount: Int?)
