/*
 * Turns the city filters stream into the set of filter options a user can pick from. Subscription
 * is deferred. Each CityFilters is mapped to a FilterSet listing the series, the other options,
 * and the seat and engine choices derived from those series. Repeated equal values are dropped
 * both before and after mapping.
 */
package com.prironia.filter.domain

import sysalio.velbetia.sdk.filter.CityFilters
import sysalio.velbetia.sdk.filter.CityFiltersSource
import sysalio.velbetia.sdk.filter.FilterSet
import sysalio.velbetia.sdk.k30.a
import sysalio.velbetia.sdk.rxjava.Observable
import sysalio.velbetia.sdk.rxjava.ObservableSource
import com.prironia.model.VehicleAttrs
import com.prironia.vehicle.BuildSeries
import com.prironia.vehicle.Engine

class AvailableFiltersProvider(private val cityFiltersProvider: a<CityFiltersSource>) {

    fun getAvailableFilters(): Observable<FilterSet> {
        // Deferred so that get() on the source is only called when someone subscribes, once per
        // subscription.
        return Observable.defer { observeFilters() }
    }

    private fun observeFilters(): ObservableSource<FilterSet> =
        filterObservable.map { mapToFilters(it) }.distinctUntilChanged()

    private fun mapToFilters(cityFilters: CityFilters) = buildFilters(cityFilters)

    private val filterObservable: Observable<CityFilters> = Observable.defer { observeCityFilters() }

    private fun observeCityFilters(): ObservableSource<CityFilters> =
        cityFiltersProvider.get().cityFilters().distinctUntilChanged()

    /**
     * Traverses provided list of [BuildSeries] to get all the available attribute options
     * and builds the resulting filter set
     */
    private fun buildFilters(cityFilters: CityFilters): FilterSet {
        return FilterSet(
            availableBuildSeries = cityFilters.buildSeries(),
            otherOptions = cityFilters.otherOptions(),
            seatsOptions = seatNumberAttributeFilter(cityFilters.buildSeries()),
            engineOptions = fuelTypeAttributeFilter(cityFilters.buildSeries())
        )
    }

    private fun seatNumberAttributeFilter(buildSeries: Set<BuildSeries>): Set<VehicleAttrs> {
        // Series without a seat count are skipped, and counts other than 2, 4 or 5 yield no
        // option; e.g. seats {2, 5, 7, null} give TWO_SEATS and FIVE_SEATS.
        return buildSeries.asSequence().mapNotNull { it.seating }.mapNotNull {
            when (it) {
                2 -> VehicleAttrs.TWO_SEATS
                4 -> VehicleAttrs.FOUR_SEATS
                5 -> VehicleAttrs.FIVE_SEATS
                else -> null
            }
        }.toSet()
    }

    private fun fuelTypeAttributeFilter(buildSeries: Set<BuildSeries>): Set<VehicleAttrs> {
        return buildSeries.asSequence().mapNotNull { it.engineType }.map {
            // There is no else branch, so this when must cover every Engine value; a new engine
            // type fails to compile here.
            when (it) {
                Engine.COMBUSTION -> VehicleAttrs.COMBUSTION
                Engine.ELECTRIC -> VehicleAttrs.ELECTRIC
            }
        }.toSet()
    }
}
