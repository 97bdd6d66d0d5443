package filter.domain

import annotations.Provides
import app.inject.Lazy
import concurrency.Observable2
import functions.BiFunction
import rx.extensions.cacheLatest

@Provides
internal class EnabledFiltersProvider(
    private val userSavedFiltersProvider: Lazy<UserSavedFiltersProvider>,
    private val availableFiltersProvider: Lazy<AvailableFiltersProvider>
) {

    /**
     * Deferred so neither lazy dependency is resolved until the first subscription; the latest
     * merged result is then shared.
     */
    val filters: Observable2<VehicleFilters> = Observable2.defer { createFilters() }.cacheLatest()

    private fun createFilters(): Observable2<VehicleFilters> {
        // Emits nothing until both sources have emitted once, then re-merges whenever either one
        // changes.
        return Observable2.combineLatest(
            userSavedFiltersProvider.get().filters.distinctUntilChanged(),
            availableFiltersProvider.get().availableFilters,
            FilterMerger.Instance
        )
    }

    private class FilterMerger : BiFunction<VehicleFilters, VehicleFilters, VehicleFilters> {

        override fun apply(t: VehicleFilters, u: VehicleFilters): VehicleFilters {
            return merge(t, u)
        }

        // Keeps only those of the user's filters that are available at the location.
        private fun merge(currentUserFilters: VehicleFilters, availableFiltersOnLocation: VehicleFilters): VehicleFilters {
            // A saved choice that the location does not offer is dropped; for example, saved
            // series {A, B} with available {B, C} gives {B}.
            return VehicleFilters(
                series = availableFiltersOnLocation.series.intersect(currentUserFilters.series),
                attributes = availableFiltersOnLocation.attributes.intersect(currentUserFilters.attributes),
                seatNumberFilter = availableFiltersOnLocation.seatNumberFilter.intersect(currentUserFilters.seatNumberFilter),
                engineTypeFilter = availableFiltersOnLocation.engineTypeFilter.intersect(currentUserFilters.engineTypeFilter),
                filterFuelLevel = currentUserFilters.filterFuelLevel
            )
        }

        companion object {
            val Instance = FilterMerger()
        }
    }
}
