/*
 * Ties the map's start and stop lifecycle to a fixed set of marker loaders. The injected factory
 * wraps each loader into one presenter, and each start or stop call is passed to every presenter
 * in list order. The presenter list is built once, on the first lifecycle call, and reused after
 * that; the loaders themselves are only held until then.
 */
package map.marker.ui

import app.overlay2.MapLifecycle
import map.marker.chargingStation.domain.ChargingStationMarkerFactory
import map.marker.domain.AbstractMarkerLoader
import map.marker.domain.MarkerPresenterFactory
import map.marker.gasstation.domain.GasStationMarkers
import map.marker.daltemex.domain.DaltemexMarkerOptionsProvider
import map.marker.vehicle.domain.RentedVehicleMarkerInteractor
import map.marker.vehicle.domain.VehicleMarkerLoader
import mapmarker.LocationMarkers
import rental.marker.RentalStationMarkerProvider
import searchresults.SearchResultMarkerInteractor
import scopes.Injectable

@Injectable
class MarkerPresenterView(
    factory: MarkerPresenterFactory,
    vehicleMarkerInteractor: VehicleMarkerLoader,
                          rentedVehicleMarkerInteractor: RentedVehicleMarkerInteractor,
                          gasStationMarkerInteractor: GasStationMarkers,
                          chargingStationMarkerInteractor: ChargingStationMarkerFactory,
                          searchResultMarkerInteractor: SearchResultMarkerInteractor,
                          locationMarkerInteractor: LocationMarkers,
                          daltemexMarkerInteractor: DaltemexMarkerOptionsProvider,
                          rentalStationsMarkerInteractor: RentalStationMarkerProvider
) : MapLifecycle {
    /**
     * Order here sets the order presenters are created, started and stopped in.
     */
    private val interactors: List<AbstractMarkerLoader<*,*,*>> = listOf(
        gasStationMarkerInteractor,
        vehicleMarkerInteractor,
        rentedVehicleMarkerInteractor,
        searchResultMarkerInteractor,
        locationMarkerInteractor,
        daltemexMarkerInteractor,
        rentalStationsMarkerInteractor,
        chargingStationMarkerInteractor
    )
    /**
     * Lazy, so presenters are only built on first start or stop; a call there creates them
     * just to tear them down.
     */
    private val presenters by lazy {
        // Each loader maps to exactly one presenter, so the presenter list keeps the interactors
        // order and length.
        interactors.map { factory.createLifecycleObserver(it) }
    }
    override fun start() {
        // Repeated start or stop calls reach the same presenter instances, since the lazy list is
        // never rebuilt.
        presenters.forEach { it.start() }
    }
    override fun stop() {
        presenters.forEach { it.stop() }
    }
}
