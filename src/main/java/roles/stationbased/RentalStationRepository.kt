package roles.stationbased

import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.core.Single as w_2
import map.panel.ui.altaVan.domain.StationCarAvailabilityRequest
import model.Location
import provider.stations.data.RentalStation

interface RentalStationRepository {

    fun observeStations(): o_2<List<RentalStation>>

    /**
     * Emits a single list for the given location rather than a stream of updates.
     */
    fun findStationsNear(location: Location): w_2<List<RentalStation>>

    /**
     * The boolean result is emitted once per submitted request.
     */
    fun submitRequest(request: StationCarAvailabilityRequest): w_2<Boolean>
}
