/*
 * Builds the stream of vehicle lists for the list screen. Vehicles are sorted by distance from a
 * reference point, which is the map viewport center until the user location first emits and the
 * user location after that. Each new vehicle list or location state recomputes the list.
 * Station-based vehicles are then removed unless they are reserved or a diagnostic flag allows
 * them.
 */
package list.vehicle

import com.google.android.gms.maps.model.LatLng
import diagnostics.DiagnosticFlag
import diagnostics.DiagnosticFlagsProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.BiFunction
import geo.DistanceCalculator
import map.MapViewPortModel
import dagger.Reusable
import userLocation.UserLocationStreams
import vehicle2.VehicleProvider2

@Reusable
class ListVehiclesProvider(
    private val vehicleProvider: VehicleProvider2,
    private val diagnosticFlagsProvider: DiagnosticFlagsProvider,
    viewPortModel: MapViewPortModel,
    userLocationProvider: UserLocationStreams,
    private val computationScheduler: Scheduler
) {
    private val locationSubject = LocationSubject()
    /**
     * Emits map-center states until userLocationProvider.latLng first emits, which completes the
     * bounds stream through takeUntil. concat then subscribes to the user location, so map
     * movements stop re-sorting the list from that point on.
     */
    private val locationStream = Observable.concat(
        viewPortModel.getBounds().takeUntil(userLocationProvider.latLng).map { LocationState.MapCenter(it.center) },
        userLocationProvider.latLng.map { LocationState.User(it) }
    )

    /**
     * defer builds a fresh combineLatest pipeline for each subscriber, so the sorting and
     * filtering are set up per subscription rather than once at construction.
     */
    val listVehicles = Observable.defer { buildVehicleStream() }

    private fun buildVehicleStream(): ObservableSource<List<ListVehicle>> {
        // combineLatest emits nothing until both the vehicle stream and the location stream have
        // emitted at least once. Only location updates are moved to computationScheduler by
        // observeOn.
        return Observable.combineLatest(vehicleProvider.observe(),
            locationStream.observeOn(computationScheduler),
            BiFunction { vehicles, location ->
                when (location) {
                    is LocationState.MapCenter -> vehicles
                        .asSequence()
                        .sortedWith(Comparator { o1, o2 -> kotlin.comparisons.compareValuesBy(o1, o2) { DistanceCalculator.distanceBetween(location.center, it.coordinates) } })
                        .map { ListVehicle(it, null) }
                        .toList()
                    is LocationState.User -> toListVehicles(vehicles, location.userLatLng)
                        .sortedWith(locationSubject)
                }
            })
            // Map to filter hidden vehicles.
            .map { vehicleList ->
                vehicleList.filter {
                    // Filter the list based on is station based property
                    // show station based vehicles only when reserved or when the diagnostic flag is on
                    !it.vehicle.isStationBased || it.vehicle.reservation != null || diagnosticFlagsProvider.readFlag(
                        DiagnosticFlag.SHOW_STATION_BASED_VEHICLES
                    )
                }
            }
    }

    /**
     * Sealed, so the when inside the BiFunction must cover both cases and can return a list from
     * each branch without an else.
     */
    private sealed class LocationState {
        data class MapCenter(val center: LatLng) : LocationState()
        data class User(val userLatLng: LatLng) : LocationState()
    }
}
