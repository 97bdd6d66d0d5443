/*
 * Picks the gas station nearest to a location and exposes it as `closestGasStation`. The user
 * location falls back to the rented vehicle's coordinates while the user location optional is
 * empty. `closestGasStation()` pairs the provider's full station list with that location through
 * `zipWithUserLocation`. `selectClosestGasStation` then filters the stations, sorts them by
 * distance with `DistanceComparator` and takes the first. The result is an empty Optional when no
 * location is known.
 */
package com.prironia.fueling

import sysalio.velbetia.sdk.geo.DistanceCalculator
import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.i40.v
import sysalio.velbetia.sdk.i40.z
import sysalio.velbetia.sdk.location.UserLocationProvider
import sysalio.velbetia.sdk.rental.RentedVehicleRepository
import com.prironia.maps.model.LatLng
import com.prironia.model.GasStation
import com.prironia.provider.gasStation.domain.GasStationProvider
import com.prironia.rental.data.RentedVehicle
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional
import java.util.concurrent.TimeUnit

class ClosestGasStationProvider(
    private val gasStationProvider: GasStationProvider,
    userLocationProvider: UserLocationProvider,
    rentedVehicleRepository: RentedVehicleRepository,
    private val computationScheduler: u
) {

    /**
     * Built from the user location stream, with `Optional.empty` passed to `L`, and each optional
     * routed through `locationOrRentedVehicle`, so consumers see one location whichever source
     * supplied it.
     */
    private val userLocation: v<Optional<LatLng>> = v
        .j {
            createUserLocationSource(
                userLocationProvider = userLocationProvider,
                rentedVehicleRepository = rentedVehicleRepository
            )
        }
    /**
     * Declared after `userLocation` because property initializers run in declaration order, so
     * `userLocation` is already assigned before this lambda is created. Uses the default criteria,
     * which accepts every station.
     */
    val closestGasStation: v<Optional<GasStation>> = v
        .j { createClosestGasStation() }

    companion object {

        private fun ClosestGasStationProvider.createClosestGasStation(): z<Optional<GasStation>> {
            return closestGasStation()
        }

        /**
         * Combiner for `v.d0`; the Pair it builds is exactly the input `selectClosestGasStation`
         * destructures.
         */
        private fun zipWithUserLocation(
            list: List<GasStation>,
            optional: Optional<LatLng>
        ) = list to optional

        /**
         * The filter runs first; the sort happens only if a location is present. For example, with
         * stations 3 km and 1 km away and the default criteria, the sorted list is [1 km, 3 km],
         * so the 1 km one is chosen. With no location, or with no station passing the filter
         * (`firstOrNull` gives null), no station is selected.
         */
        private fun ClosestGasStationProvider.selectClosestGasStation(
            criteria: (GasStation) -> Boolean,
            pair: Pair<List<GasStation>, Optional<LatLng>>
        ): Optional<GasStation> {
            val (foundGasStations, lastLocation) = pair
            val closeGasStations = foundGasStations.filter(criteria)
            return lastLocation.value?.let { sortByDistance(it, closeGasStations).firstOrNull().toOptional() }
                ?: Optional.empty()
        }

        private fun createUserLocationSource(
            userLocationProvider: UserLocationProvider,
            rentedVehicleRepository: RentedVehicleRepository
        ): z<Optional<LatLng>> {
            return userLocationProvider.observeUserLocation()
                .A1(1500, TimeUnit.MILLISECONDS)
                .g0()
                .L(Optional.empty<LatLng>())
                .v { optionalLatLng ->
                    locationOrRentedVehicle(rentedVehicleRepository, optionalLatLng)
                }
        }

        // Without a user location, the rented vehicle's position is used instead.
        private fun locationOrRentedVehicle(
            rentedVehicleRepository: RentedVehicleRepository,
            optionalLatLng: Optional<LatLng>
        ): z<Optional<LatLng>> {
            // An empty user location switches to the rented vehicle's stream. A present location
            // is handed to `v.C` as it is.
            return if (optionalLatLng.isEmpty()) {
                rentedVehicleRepository.observableGet()
                    .g0()
                    .D(::toRentedVehicleCoordinates)
            } else {
                v.C(optionalLatLng)
            }
        }

        /**
         * The `?.` chain yields null when either the vehicle or its coordinates are absent, and
         * `toOptional` wraps that result.
         */
        private fun toRentedVehicleCoordinates(optional: Optional<RentedVehicle>) =
            optional.component1()
                ?.coordinates
                .toOptional()
    }

    /**
     * Only the default criteria is used by the shown callers.
     */
    private fun closestGasStation(
        criteria: (GasStation) -> Boolean = { true }
    ): v<Optional<GasStation>> {
        return v.d0(
            gasStationProvider.getAllGasStations(),
            userLocation,
            ::zipWithUserLocation
        )
            .G(computationScheduler)
            .D { selectClosestGasStation(criteria, it) }
    }

    /**
     * `sortedWith` returns a new list and is stable, so stations at equal distance keep the
     * provider's order.
     */
    private fun sortByDistance(lng: LatLng, list: List<GasStation>) = list
        .sortedWith(DistanceComparator(lng))

    /**
     * Orders stations by their distance to `lng`, nearest first, comparing the two computed
     * distances with `compareValues`.
     */
    private class DistanceComparator(private val lng: LatLng) : Comparator<GasStation> {

        override fun compare(
            gs1: GasStation,
            gs2: GasStation
        ): Int {
            return compareValues(
                DistanceCalculator.distance(gs1.coordinates, lng),
                DistanceCalculator.distance(gs2.coordinates, lng)
            )
        }
    }
}
