/*
 * Produces the sorted, filtered vehicle list for the list screen. A search center stream turns
 * visible map bounds into a MapCenter and user locations into a User, and the vehicles stream
 * pairs the latest vehicle list with the latest center. With a User center, ranking is left to
 * ListVehicleMapper and ListVehicleComparator. With a MapCenter, vehicles are sorted by distance
 * from the map center and wrapped with a null second value. Every resulting list then passes
 * through filterAvailable.
 */
package com.prironia.list.vehicle

import sysalio.velbetia.sdk.userlocation.UserLocationProvider
import sysalio.velbetia.sdk.geo.distanceTo
import sysalio.velbetia.sdk.rxjava.Observable
import sysalio.velbetia.sdk.rxjava.Scheduler
import sysalio.velbetia.sdk.viewport.ViewPortModel
import sysalio.velbetia.sdk.diagnostics.DiagnosticFlag
import sysalio.velbetia.sdk.vehiclelist.ListVehicle
import sysalio.velbetia.sdk.vehiclelist.ListVehicleMapper
import sysalio.velbetia.sdk.vehiclelist.ListVehicleComparator

import com.prironia.diagnostics.DiagnosticFlagsProvider
import com.prironia.maps.model.LatLng
import com.prironia.maps.model.LatLngBounds
import com.prironia.model.Vehicle
import com.prironia.provider.vehicle.VehicleProvider

class ListVehiclesProvider(
    private val vehicleProvider: VehicleProvider,
    private val diagnosticFlagsProvider: DiagnosticFlagsProvider,
    viewPortModel: ViewPortModel,
    userLocationProvider: UserLocationProvider,
    private val computationScheduler: Scheduler
) {

    private val vehicleOrderer = ListVehicleComparator()

    private val searchCenters: Observable<SearchCenter> =
        Observable.q(viewPortModel.visibleBounds().v1(userLocationProvider.userLocation())
            .map { bounds ->
                bounds.boundsToCenter()
            },
            userLocationProvider.userLocation().map { userLocation ->
                userLocation.toUserLocation()
            })

    /**
     * defer builds the combining chain anew for each subscriber, so each subscription calls
     * vehicleProvider.vehicles() itself. combineLatest emits nothing until both the vehicle list
     * and a search center have emitted once, then re-sorts on every new value from either.
     */
    val vehicles: Observable<List<ListVehicle>> = Observable.defer {
        Observable.combineLatest(vehicleProvider.vehicles(),
            searchCenters.observeOn(computationScheduler)
        ) { vehicles: List<Vehicle>, searchCenter: SearchCenter ->
            when (searchCenter) {
                is SearchCenter.User -> {
                    val userLatLng = searchCenter.userLatLng
                    ListVehicleMapper.withDistanceTo(vehicles, userLatLng)
                        .sortedWith(vehicleOrderer)
                }
                is SearchCenter.MapCenter -> {
                    vehicles.asSequence()
                        .sortedWith { o1, o2 ->
                            val distance1 = searchCenter.center.distanceTo(o1.coordinates)
                            val distance2 = searchCenter.center.distanceTo(o2.coordinates)
                            compareValues(distance1, distance2)
                        }
                        .map { vehicle -> ListVehicle(vehicle, null) }
                        .toList()
                }
            }
        }.map { vehicleList: List<ListVehicle> ->
            filterAvailable(vehicleList)
        }
    }

    // Station-based vehicles without a reservation are hidden unless the diagnostic flag is enabled.
    private fun filterAvailable(vehicleList: List<ListVehicle>) =
        vehicleList
            .filterNot {
                // The flag is read on each emission and only for unreserved station-based
                // vehicles, because && stops early; toggling it takes effect the next time either
                // source emits.
                it.vehicle.isStationBased
                        && it.vehicle.reservation == null
                        && !diagnosticFlagsProvider.isEnabled(DiagnosticFlag.SHOW_STATION_BASED)
            }

    private fun LatLngBounds.boundsToCenter() = SearchCenter.MapCenter(center)

    private fun LatLng.toUserLocation() = SearchCenter.User(this)

    /**
     * Sealed, so the when in vehicles is exhaustive; a new subtype will not compile until it is
     * handled there.
     */
    private sealed class SearchCenter {
        data class User(val userLatLng: LatLng) : SearchCenter()

        data class MapCenter(val center: LatLng) : SearchCenter()
    }
}
