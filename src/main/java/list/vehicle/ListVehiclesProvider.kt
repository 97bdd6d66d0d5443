package list.vehicle

import com.google.android.gms.maps.model.LatLng
import diagnostics.DiagnosticFlag
import diagnostics.DiagnosticFlagsProvider
import fa.o_2
import fa.s_2
import fa.v_2
import ga.b_2
import geo.DistanceCalculator
import map.MapViewPortModel
import p8.a_2
import userLocation.UserLocationStreams
import vehicles.VehicleProvider2

@a_2
class ListVehiclesProvider(
    private val vehicleProvider: VehicleProvider2,
    private val diagnosticFlagsProvider: DiagnosticFlagsProvider,
    viewPortModel: MapViewPortModel,
    userLocationProvider: UserLocationStreams,
    private val computationScheduler: v_2
) {
    private val locationSubject = LocationSubject()
    /**
     * Merges two position sources: map-viewport centres, with bounds started with the user's
     * location, and raw user locations. Whichever emitted last decides the sort order.
     */
    private val locationStream = o_2.o(
        viewPortModel.bounds.I1(userLocationProvider.getLatLng()).H0 { LocationState.MapCenter(it.center) },
        userLocationProvider.getLatLng().H0 { LocationState.User(it) }
    )

    val listVehicles = o_2.C { buildVehicleStream() }

    /**
     * Recombines on every new vehicle list or position; positions are delivered on the computation
     * scheduler, so the sorting runs there.
     */
    private fun buildVehicleStream(): s_2<List<ListVehicle>> {
        return o_2.l(vehicleProvider.observe(),
            locationStream.P0(computationScheduler),
            b_2 { vehicles, location ->
                when (location) {
                    is LocationState.MapCenter -> vehicles
                        .asSequence()
                        .sortedWith(Comparator { o1, o2 -> kotlin.comparisons.compareValuesBy(o1, o2) { DistanceCalculator.distanceBetween(location.center, it.coordinates) } })
                        .map { ListVehicle(it, null) }
                        .toList()
                    is LocationState.User -> vehicles
                        .toListVehicles(location.userLatLng)
                        .sortedWith(locationSubject)
                }
            })
            // Map to filter hidden vehicles.
            .H0 { vehicleList ->
                vehicleList.filter {
                    // Filter the list based on is station based property
                    // show station based vehicles only when reserved or when the diagnostic flag is on
                    !it.vehicle.isStationBased || it.vehicle.reservation != null || diagnosticFlagsProvider.readFlag(
                        DiagnosticFlag.SHOW_STATION_BASED_VEHICLES
                    )
                }
            }
    }

    private sealed class LocationState {
        data class MapCenter(val center: LatLng) : LocationState()
        data class User(val userLatLng: LatLng) : LocationState()
    }
}
