/*
 * The vehicle list is in one of three states, and only Loaded carries data.
 */
package list.vehicle

sealed class VehicleListState {
    data class Loaded(
            val groupedVehicleList: GroupedVehicleList
    ) : VehicleListState()

    object Empty : VehicleListState()
    object LoadingState : VehicleListState()
}
