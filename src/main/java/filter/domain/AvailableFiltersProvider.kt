/*
 * Maps each CityFilters emitted by a lazily resolved CityFilterProvider into VehicleFilters.
 * Series and attributes are copied unchanged, while the seat and engine attribute sets are derived
 * from each series' seating and engineType. Both Observables are deferred, so the provider is
 * looked up only when someone subscribes, and each subscription maps a fresh stream.
 */
package filter.domain

import javax.inject.Singleton
import io.reactivex.rxjava3.core.Observable
import dagger.Lazy
import model.VehicleAttrs
import vehicle.BuildSeries
import vehicle.Engine

/**
 * Translates [CityFilters] into [VehicleFilters].
 *
 * Usage:
 * ```
 * availableFilters
 *      .getAvailableFilters()
 *      .subscribe { availableFilters ->
 *             // do something with filters
 *     }
 * ```
 */
@Singleton
class AvailableFiltersProvider(private val cityFiltersProvider: Lazy<CityFilterProvider>) {
    /**
     * Because of defer, cityFiltersProvider.get() and its filters property are read per
     * subscription, not when this object is built.
     */
    private val selections: Observable<CityFilters> =
        Observable.defer { cityFiltersProvider.get().filters }

    fun getAvailableFilters(): Observable<VehicleFilters> =
        Observable.defer {
            selections
                .map(::buildFiltersFor)
        }

    private fun buildFiltersFor(cityFilters: CityFilters): VehicleFilters {
        return VehicleFilters(
            series = cityFilters.series,
            attributes = cityFilters.attributes,
            seatNumberAttributeFilter = seatNumberAttributeFilter(cityFilters.series),
            engineTypeAttributeFilter = fuelTypeAttributeFilter(cityFilters.series)
        )
    }

    /**
     * Only seat counts 2, 4 and 5 have an attribute; for series with seating 2, 3 and 5, the
     * result is {TWO_SEATS, FIVE_SEATS}. Series with null seating are skipped, and duplicates
     * collapse in the set.
     */
    private fun seatNumberAttributeFilter(buildSeries: Set<BuildSeries>): Set<VehicleAttrs> {
        return buildSeries.asSequence()
            .mapNotNull(BuildSeries::seating)
            .mapNotNull { seatCount: Int ->
                when (seatCount) {
                    2 -> VehicleAttrs.TWO_SEATS
                    4 -> VehicleAttrs.FOUR_SEATS
                    5 -> VehicleAttrs.FIVE_SEATS
                    else -> null
                }
            }
            .toSet()
    }

    /**
     * Series without an engineType are skipped, and the when covers both Engine values, so every
     * non-null engine yields an attribute.
     */
    private fun fuelTypeAttributeFilter(buildSeries: Set<BuildSeries>): Set<VehicleAttrs> {
        return buildSeries.asSequence()
            .mapNotNull(BuildSeries::engineType)
            .map { engine ->
                when (engine) {
                    Engine.COMBUSTION -> VehicleAttrs.COMBUSTION
                    Engine.ELECTRIC -> VehicleAttrs.ELECTRIC
                }
            }
            .toSet()
    }
}
