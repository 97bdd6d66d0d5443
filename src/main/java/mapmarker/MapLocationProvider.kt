/*
 * Streams the locations to mark on the map, gated by zoom and narrowed by a rented vehicle. When
 * the map is zoomed out, a rented vehicle with a location id limits the list to that city;
 * otherwise all cities are emitted. Each switchMap drops its previous inner stream when its input
 * changes.
 */
package mapmarker

import io.reactivex.rxjava3.core.Observable
import ui.contracts.MapStateSource
import app.location2.LocationListSource
import model.Location
import rx.model.toOptional
import app.vehicle.OfflineRentedVehicleRepository

@dagger.Reusable
class MapLocationProvider(
    private val rentedVehicleRepository: OfflineRentedVehicleRepository,
    private val citiesProvider: LocationListSource,
    private val mapViewPortModel: MapStateSource
) {
    /**
     * defer builds a new chain for each subscriber and subscribes to nothing until the stream
     * returned by getLocations is subscribed.
     */
    private val locations: Observable<List<Location>> = Observable.defer { deferLocations() }

    private fun deferLocations(): Observable<List<Location>> {
        // A zoomed-in map emits an empty list, and switchMap drops the previous location stream.
        return mapViewPortModel.observeZoomedOut()
            .distinctUntilChanged()
            .switchMap { isEnabled: Boolean ->
                if (isEnabled) {
                    observeLocations()
                } else {
                    Observable.just<List<Location>>(emptyList())
                }
            }
    }

    private fun observeLocations(): Observable<List<Location>> {
        // The id is wrapped in an optional so that a missing vehicle or id can flow through the
        // stream. distinctUntilChanged then switches streams only when the id changes.
        return rentedVehicleRepository.observe()
            .map { (vehicle) ->
                (vehicle?.locationId).toOptional()
            }
            .distinctUntilChanged()
            .switchMap { (locationId) ->
                if (locationId != null) {
                    return@switchMap citiesProvider.observe()
                        .map { cities: List<Location> ->
                            filterById(
                                cities,
                                locationId
                            )
                        }
                } else {
                    return@switchMap citiesProvider.observe()
                }
            }
    }

    fun getLocations(): Observable<List<Location>> {
        return locations
    }

    private companion object {
        private fun filterById(locations: List<Location>, locationId: Int): List<Location> {
            // Only the first match is kept. For id 7 and cities 3, 7, 7 the result is one city 7,
            // and no match gives an empty list.
            val match = locations.firstOrNull { l -> l.id == locationId.toLong() }

            return if (match != null) listOf(match) else emptyList()
        }
    }
}
