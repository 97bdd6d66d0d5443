package roles.stationbased

import fa.o_2
import fa.w_2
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
