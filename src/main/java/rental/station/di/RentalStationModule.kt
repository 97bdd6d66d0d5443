package rental.station.di

import app.config.ApiCallLogger
import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.core.Single as w_2
import feature.altavan.provider.domain.ClosestRentalStationProvider
import feature.altavan.provider.domain.RentalStationProvider
import feature.altavan.provider.domain.RentalStationService
import map.panel.ui.altaVan.domain.StationCarAvailabilityRequest
import model.Location
import javax.inject.Singleton as b_2
import provider.stations.data.RentalStation
import roles.stationbased.RentalStationRepository
import roles.stationbased.SelectedStationSource
import rx.model.Optional

/**
 * Rental Station DI configuration.
 */
class RentalStationModule {

    @b_2
    fun toRentalStationSource(provider: RentalStationProvider): RentalStationRepository {
        return RentalStationSource(provider)
    }

    @b_2
    fun toClosestRentalStation(provider: ClosestRentalStationProvider): SelectedStationSource {
        return ClosestRentalStationSource(provider)
    }

    /**
     * The service instance comes from backend.createApi, so its calls go through whatever
     * ApiCallLogger wraps around the API.
     */
    @b_2
    fun provideRentalStationProvider(backend: ApiCallLogger): RentalStationService =
        backend.createApi(RentalStationService::class.java)

    /**
     * Adapts RentalStationProvider to the RentalStationRepository role; each method forwards to
     * one provider member with no caching or transformation.
     */
    private class RentalStationSource(
        private val provider: RentalStationProvider,
    ) : RentalStationRepository {

        override fun findStationsNear(location: Location): w_2<List<RentalStation>> {
            return provider.getStationsForLocation(location)
        }

        override fun observeStations(): o_2<List<RentalStation>> {
            return provider.currentCityRentalStations
        }

        // The request is converted with toAvailabilityDto before the provider sees it, so the
        // provider never receives the UI-side request type.
        override fun submitRequest(request: StationCarAvailabilityRequest): w_2<Boolean> {
            return provider.checkStationCarAvailability(request.toAvailabilityDto())
        }
    }

    /**
     * Exposes the provider's closest station as the SelectedStationSource role; an empty Optional
     * means no station is currently selected.
     */
    private class ClosestRentalStationSource(
        private val provider: ClosestRentalStationProvider,
    ) : SelectedStationSource {

        /**
         * Resetting maps to marking the provider's closest station as consumed.
         */
        override fun reset() {
            provider.setConsumed()
        }

        override fun observe(): o_2<Optional<RentalStation>> {
            return provider.getClosestRentalStation()
        }
    }
}
