/*
 * Splits vehicles into a reserved vehicle, vehicles that pass the current filters, and the rest.
 * Empty vehicle lists are dropped, then the latest list is paired with the latest filter settings.
 * A new grouping is produced on the computation scheduler whenever either source changes. Every
 * grouping is built from scratch in the companion's buildGroupedList, so no state is kept between
 * emissions.
 */
package list.vehicle

import android.annotation.SuppressLint
import app.config.FilterSource
import scopes.Injectable
import filter.domain.VehicleFilters
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import provider.vehicle.RentabilityRequirement

@Injectable
class GroupedListVehicleProvider(
    private val vehicleProvider: ListVehiclesProvider,
    private val enabledFiltersProvider: FilterSource,
    private val computationScheduler: Scheduler
) {
    @SuppressLint("MissingDoc")
    val groupedVehicles: Observable<GroupedVehicleList> =
        Observable.defer {
            // Nothing is emitted until both the non-empty vehicle stream and the filter stream
            // have each emitted at least once; after that, each new value from either side
            // re-pairs with the other side's latest value.
            Observable.combineLatest(
                vehicleProvider.listVehicles
                    .filter(NonEmptyPredicate),
                enabledFiltersProvider.observe(),
                FilterPairCombiner
            )
                .observeOn(computationScheduler)
                .map(GroupingMapper)
        }

    /**
     * Drops empty lists, so an empty vehicle list never produces a grouping and the last grouping
     * stays current.
     */
    private object NonEmptyPredicate : Predicate<List<ListVehicle>> {
        override fun test(t: List<ListVehicle>): Boolean =
            t.isNotEmpty()
    }

    private object FilterPairCombiner :
        BiFunction<List<ListVehicle>, VehicleFilters, Pair<List<ListVehicle>, VehicleFilters>> {
        override fun apply(
            vehicles: List<ListVehicle>,
            vehicleFilterSetting: VehicleFilters
        ): Pair<List<ListVehicle>, VehicleFilters> {
            return vehicles to vehicleFilterSetting
        }
    }

    private object GroupingMapper :
        Function<Pair<List<ListVehicle>, VehicleFilters>, GroupedVehicleList> {
        override fun apply(t: Pair<List<ListVehicle>, VehicleFilters>): GroupedVehicleList {
            return t.let {
                val vehicles = it.first
                val vehicleFilterSetting = it.second

                buildGroupedList(vehicles = vehicles, vehicleFilterSetting = vehicleFilterSetting)
            }
        }
    }

    companion object {
        // The first vehicle of the list that has a reservation is the reserved one
        private fun findReservedVehicle(vehicles: List<ListVehicle>) =
            vehicles.firstOrNull { it.vehicle.reservation != null }

        // Unreserved vehicles that pass the filters and have no rentability requirement
        private fun filterAvailableVehicles(
            vehicles: List<ListVehicle>,
            vehicleFilterSetting: VehicleFilters
        ) =
            vehicles.filter {
                it.vehicle.reservation == null
                        && it.vehicle.isPassingFilters(vehicleFilterSetting)
                        && it.vehicle.rentability == RentabilityRequirement.NoRequirement
            }

        /**
         * The three groups are disjoint by equality: the reserved vehicle has a reservation, so it
         * can never be in filteredVehicles, and unfilteredVehicles gets everything else. Example:
         * [A reserved, B passing, C failing filters] gives reserved A, filtered [B], unfiltered
         * [C].
         */
        private fun buildGroupedList(
            vehicles: List<ListVehicle>,
            vehicleFilterSetting: VehicleFilters
        ): GroupedVehicleList {
            val reservedVehicle = findReservedVehicle(vehicles)
            val filteredVehicles = filterAvailableVehicles(vehicles, vehicleFilterSetting)
            // The input is copied so the removals below do not mutate the list coming from the
            // upstream stream.
            val unfilteredVehicles = ArrayList(vehicles).apply {
                // remove drops only the first element equal to the reserved vehicle, while
                // removeAll drops every element equal to any filtered vehicle, duplicates
                // included.
                reservedVehicle?.run(::remove)
                removeAll(filteredVehicles)
            }
            return GroupedVehicleList(
                reservedVehicle = reservedVehicle,
                filteredVehicles = filteredVehicles,
                unfilteredVehicles = unfilteredVehicles
            )
        }
    }
}
