/*
 * Builds the filter screen state: the list of filter sections for the location, plus how many
 * vehicles match the enabled filters. uiState combines three streams (available filters, last
 * location and the match count) through UiStateCombiner, which asks the shared FilterItemBuilder
 * for the section items. The count comes from combining the enabled filters with the vehicle list
 * in CountMatchingVehicles. uiState is deferred but not cached, so each subscriber gets its own
 * chain and resolves the Lazy dependencies at that point.
 */
package filter.domain

import scopes.Injectable
import dagger.Lazy
import app.location2.CurrentLocationSource
import io.reactivex.rxjava3.core.Observable
import filter.ui.FilterViewState
import filter.ui.FiltersState
import filter.ui.HeaderType
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function3
import model.Location
import model.Vehicle
import rx.model.Optional
import rx.model.toOptional
import vehicle.SeriesInfo
import vehicle2.VehicleProvider2

@Injectable
class FilterListProvider(
    availableFiltersProvider: Lazy<AvailableFiltersProvider>,
    currentCityProvider: Lazy<CurrentLocationSource>,
    private val enabledFiltersProvider: Lazy<EnabledFiltersProvider>,
    private val vehiclesProvider: Lazy<VehicleProvider2>
) {

    val uiState: Observable<FilterViewState> =
        Observable.defer { createUiState(availableFiltersProvider, currentCityProvider) }

    private fun createUiState(
        availableFiltersProvider: Lazy<AvailableFiltersProvider>,
        currentCityProvider: Lazy<CurrentLocationSource>
    ): Observable<FilterViewState> {
        return Observable.combineLatest(
            availableFiltersProvider.get().getAvailableFilters(),
            currentCityProvider.get().observeLastLocation(),
            countMatchingVehicles(),
            UiStateCombiner.Instance
        )
    }

    private fun countMatchingVehicles(): Observable<Optional<Int>> {
        // Starting with an empty Optional lets the combined UI state emit before the enabled
        // filters and the vehicles have both arrived; until then the count is shown as missing.
        return Observable.combineLatest(
            enabledFiltersProvider.get().filters,
            vehiclesProvider.get().observe(),
            CountMatchingVehicles.Instance
        ).startWithItem(Optional.empty())
    }

    private class UiStateCombiner : Function3<VehicleFilters, Optional<Location>, Optional<Int>, FilterViewState> {

        override fun apply(
            t1: VehicleFilters,
            t2: Optional<Location>,
            t3: Optional<Int>
        ): FilterViewState {
            return combine(t1, t2, t3)
        }

        private fun combine(
            filters: VehicleFilters,
            optionalLocation: Optional<Location>,
            optionalMatchCount: Optional<Int>
        ): FilterViewState {
            val (matchCount) = optionalMatchCount
            val location = optionalLocation.value

            // Sections are built from the available filters, not the enabled ones. With no known
            // location the series get no SeriesInfo, and a missing count stays null.
            return FilterViewState(
                filters = itemBuilder.buildItems(filters, location?.seriesInfo.orEmpty()),
                filteredVehiclesCount = matchCount
            )
        }

        companion object {
            val Instance = UiStateCombiner()
        }
    }

    private class FilterItemBuilder {

        fun buildItems(filters: VehicleFilters, seriesInfo: List<SeriesInfo>): List<FiltersState> {
            return buildSectionList(filters, seriesInfo)
        }

        /**
         * Each section is a header, its entries and a divider, and is added only when it offers a
         * choice: series need a seriesCount above one, seats and engine types need more than one
         * option, and attributes need at least one. For example, one series, two attributes, one
         * seat count and three engine types give the attribute, fuel type and fuel level sections.
         */
        private fun buildSectionList(filters: VehicleFilters, seriesInfo: List<SeriesInfo>): MutableList<FiltersState> {
            val items = mutableListOf<FiltersState>()

            fun addDivider() {
                items.add(FiltersState.Divider2)
            }

            if (filters.seriesCount > 1) {
                items.add(FiltersState.Header(HeaderType.CAR_MODEL))
                items.addAll(filters.series.map {
                    // Takes the first SeriesInfo with the same buildSeriesId, or null when the
                    // location lists none for this series.
                    val info =  seriesInfo.firstOrNull { info ->  info.buildSeriesId == it.buildSeriesId }
                    FiltersState.VehicleFilterButton(it, info)
                })
                addDivider()
            }

            if (filters.attributes.isNotEmpty()) {
                items.add(FiltersState.Header(HeaderType.ADDITIONAL_FEATURES))
                items.addAll(filters.attributes.map {
                    FiltersState.AttributeFilterToggle(it)
                })
                addDivider()
            }

            if (filters.seatNumberAttributeFilter.size > 1) {
                items.add(FiltersState.Header(HeaderType.SEATS_NUMBER))
                items.addAll(filters.seatNumberAttributeFilter.map {
                    FiltersState.AttributeFilterToggle(it)
                })
                addDivider()
            }

            if (filters.engineTypeAttributeFilter.size > 1) {
                items.add(FiltersState.Header(HeaderType.FUEL_TYPE))
                items.addAll(filters.engineTypeAttributeFilter.map {
                    FiltersState.AttributeFilterToggle(it)
                })
                addDivider()
            }

            // The fuel level section is always present, so the list is never empty.
            items.add(FiltersState.Header(HeaderType.FUEL_LEVEL))
            items.add(FiltersState.FuelLevelFilter)
            addDivider()

            return items
        }
    }

    private class CountMatchingVehicles : BiFunction<VehicleFilters, List<Vehicle>, Optional<Int>> {

        override fun apply(t: VehicleFilters, u: List<Vehicle>): Optional<Int> {
            return countMatching(t, u)
        }

        private fun countMatching(
            filters: VehicleFilters,
            vehicles: List<Vehicle>
        ): Optional<Int> {
            // A vehicle counts only if it passes the filters, has no reservation and is not
            // station based. For example, five vehicles with two passing, one of them reserved,
            // give 1.
            val matchCount = vehicles.count { vehicle ->
                vehicle.isPassingFilters(filters) && vehicle.reservation == null && !vehicle.isStationBased
            }

            // No count at all while the vehicle list itself is empty.
            return (if (matchCount == 0 && vehicles.isEmpty()) {
                null
            } else matchCount).toOptional()
        }

        companion object {
            val Instance = CountMatchingVehicles()
        }
    }

    companion object {
        /**
         * One builder is shared by all combiners; it has no fields.
         */
        private val itemBuilder = FilterItemBuilder()
    }
}
