/*
 * Finds the user's nearest rental station in the current city. observeClosestRentalStation hands
 * createClosestStation to n.D. Unless suppressed, createClosestStation gives n.m the user
 * location, the station list and the current city streams with ::Triple, and findClosest receives
 * that Triple. The suppressed flag is the only state, and setSuppressed changes it.
 */
package com.prironia.provider.stations.domain

import sysalio.velbetia.sdk.city.CurrentCityProvider
import sysalio.velbetia.sdk.geo.distanceBetween
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.userlocation.UserLocationProvider
import com.prironia.maps.model.LatLng
import com.prironia.model.Location
import com.prironia.provider.stations.data.RentalStation
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional

class ClosestRentalStationProvider(
    private val stationProvider: RentalStationProvider,
    private val userLocationProvider: UserLocationProvider,
    private val currentCityProvider: CurrentCityProvider,
    private val computationScheduler: u
) {

    /**
     * Only createClosestStation reads this flag. It is false by default, so the station lookup
     * runs until setSuppressed is called.
     */
    private var suppressed = false

    fun observeClosestRentalStation(): n<Optional<RentalStation>> = n.D { createClosestStation() }

    fun setSuppressed(suppressed: Boolean = true) {
        this.suppressed = suppressed
    }

    private fun createClosestStation(): n<Optional<RentalStation>> {
        return when (suppressed) {
            // While suppressed, the result is Optional.empty() and none of the three providers is
            // asked for data.
            true -> n.B0(Optional.empty())
            false -> n
                .m(
                    userLocationProvider.observeUserLocation(),
                    stationProvider.stations.d0(::hasStations),
                    currentCityProvider.observeCurrentCity(),
                    ::Triple
                )
                .M0(computationScheduler)
                .E0(::findClosest)
        }
    }

    /**
     * This is the predicate handed to d0 for the station list, and it holds only for non-empty
     * lists.
     */
    private fun hasStations(list: List<RentalStation>) = list.isNotEmpty()

    /**
     * The Triple's order (location, stations, city) follows the argument order given to n.m.
     */
    private fun findClosest(
        triple: Triple<Optional<LatLng>, List<RentalStation>, Optional<Location>>
    ): Optional<RentalStation> {
        val currentPosition = triple.first.value
        val stations = triple.second
        val city = triple.third.value

        return when {
            // A missing position or city gives an empty result even when stations exist.
            // Otherwise, with stations A at 300 m and B at 120 m in the city, B is returned. If no
            // station matches city.id, firstOrNull yields null for toOptional.
            currentPosition == null || city == null -> Optional.empty()
            // stations of the current city, nearest first
            else -> stations
                .filter { it.locationId == city.id }
                .sortedWith(Comparator { firstStation, secondStation ->
                    compareValues(
                        distanceBetween(firstStation.latLng, currentPosition),
                        distanceBetween(secondStation.latLng, currentPosition)
                    )
                }).firstOrNull().toOptional()
        }
    }
}
