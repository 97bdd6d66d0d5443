/*
 * Gives rental station data as a continuous stream or a one-shot lookup near a location, and
 * submits availability requests with a boolean result.
 */
package roles.stationbased

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import map.panel.ui.altaVan.domain.StationCarAvailabilityRequest
import model.Location
import provider.stations.data.RentalStation

interface RentalStationRepository {

    fun observeStations(): Observable<List<RentalStation>>

    fun findStationsNear(location: Location): Single<List<RentalStation>>

    fun submitRequest(request: StationCarAvailabilityRequest): Single<Boolean>
}
