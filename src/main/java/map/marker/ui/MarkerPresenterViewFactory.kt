/*
 * Builds MarkerPresenterView instances from nine Providers, one per constructor dependency. get()
 * resolves every provider at call time and hands the values to newInstance, which calls the view
 * constructor. create only wraps the providers in a new factory without resolving any of them.
 * Nothing is cached here, so each get() yields a new view and asks each provider again.
 */
package map.marker.ui

import dagger.internal.Factory
import map.marker.chargingStation.domain.ChargingStationMarkerFactory
import map.marker.domain.MarkerPresenterFactory
import map.marker.gasstation.domain.GasStationMarkers
import map.marker.daltemex.domain.DaltemexMarkerOptionsProvider
import map.marker.vehicle.domain.RentedVehicleMarkerInteractor
import map.marker.vehicle.domain.VehicleMarkerLoader
import mapmarker.LocationMarkers
import javax.inject.Provider
import rental.marker.RentalStationMarkerProvider
import searchresults.SearchResultMarkerInteractor

/**
 * Holds providers rather than values so each dependency is resolved only when get() runs; the
 * field order follows the view constructor's parameters.
 */
class MarkerPresenterViewFactory(
    private val factory: Provider<MarkerPresenterFactory>,
    private val vehicleMarkerInteractor: Provider<VehicleMarkerLoader>,
    private val rentedVehicleMarkerInteractor: Provider<RentedVehicleMarkerInteractor>,
    private val gasStationMarkerInteractor: Provider<GasStationMarkers>,
    private val chargingStationMarkerInteractor: Provider<ChargingStationMarkerFactory>,
    private val searchResultMarkerInteractor: Provider<SearchResultMarkerInteractor>,
    private val locationMarkerInteractor: Provider<LocationMarkers>,
    private val daltemexMarkerInteractor: Provider<DaltemexMarkerOptionsProvider>,
    private val rentalStationsMarkerInteractor: Provider<RentalStationMarkerProvider>
) : Factory<MarkerPresenterView>
{
    /**
     * create builds a provider-backed factory, while newInstance builds the view directly from
     * already resolved values; neither keeps state between calls.
     */
    companion object {
        /**
         * JvmStatic exposes create as a static method on the class for Java callers, in addition
         * to the companion instance.
         */
        @JvmStatic
        fun create(factory: Provider<MarkerPresenterFactory>,
                   vehicleMarkerInteractor: Provider<VehicleMarkerLoader>,
                   rentedVehicleMarkerInteractor: Provider<RentedVehicleMarkerInteractor>,
                   gasStationMarkerInteractor: Provider<GasStationMarkers>,
                   chargingStationMarkerInteractor: Provider<ChargingStationMarkerFactory>,
                   searchResultMarkerInteractor: Provider<SearchResultMarkerInteractor>,
                   locationMarkerInteractor: Provider<LocationMarkers>,
                   daltemexMarkerInteractor: Provider<DaltemexMarkerOptionsProvider>,
                   rentalStationsMarkerInteractor: Provider<RentalStationMarkerProvider>
        ): MarkerPresenterViewFactory =
            MarkerPresenterViewFactory(
                factory,
                vehicleMarkerInteractor,
                rentedVehicleMarkerInteractor,
                gasStationMarkerInteractor,
                chargingStationMarkerInteractor,
                searchResultMarkerInteractor,
                locationMarkerInteractor,
                daltemexMarkerInteractor,
                rentalStationsMarkerInteractor
            )

        /**
         * Arguments go to the view constructor by position; since all nine parameter types differ,
         * an order mismatch fails to compile rather than silently swapping dependencies.
         */
        fun newInstance(factory: MarkerPresenterFactory,
                        vehicleMarkerInteractor: VehicleMarkerLoader,
                        rentedVehicleMarkerInteractor: RentedVehicleMarkerInteractor,
                        gasStationMarkerInteractor: GasStationMarkers,
                        chargingStationMarkerInteractor: ChargingStationMarkerFactory,
                        searchResultMarkerInteractor: SearchResultMarkerInteractor,
                        locationMarkerInteractor: LocationMarkers,
                        daltemexMarkerInteractor: DaltemexMarkerOptionsProvider,
                        rentalStationsMarkerInteractor: RentalStationMarkerProvider
        ): MarkerPresenterView = MarkerPresenterView(
            factory,
            vehicleMarkerInteractor,
            rentedVehicleMarkerInteractor,
            gasStationMarkerInteractor,
            chargingStationMarkerInteractor,
            searchResultMarkerInteractor,
            locationMarkerInteractor,
            daltemexMarkerInteractor,
            rentalStationsMarkerInteractor
        )
    }
    /**
     * Calls each provider's get() once, in constructor order. Whether a value is shared between
     * views or new depends on the provider's own scope, which this class does not control.
     */
    override fun get(): MarkerPresenterView =
        newInstance(
            factory.get(),
            vehicleMarkerInteractor.get(),
            rentedVehicleMarkerInteractor.get(),
            gasStationMarkerInteractor.get(),
            chargingStationMarkerInteractor.get(),
            searchResultMarkerInteractor.get(),
            locationMarkerInteractor.get(),
            daltemexMarkerInteractor.get(),
            rentalStationsMarkerInteractor.get()
        )
}
