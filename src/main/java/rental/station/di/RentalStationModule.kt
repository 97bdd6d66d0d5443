/*
 * Binds rental station interfaces to their implementations: two private adapters forward
 * repository and selected-station calls to the station providers, and the service comes from
 * ApiCallLogger.createApi. The adapters keep no state of their own, so all data and caching sit in
 * the providers they wrap. Each method builds a new object per call, so sharing one instance
 * relies on whatever honours the @Singleton marks.
 */
package rental.station.di

import app.config.ApiCallLogger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import feature.altavan.provider.domain.ClosestRentalStationProvider
import feature.altavan.provider.domain.RentalStationProvider
import feature.altavan.provider.domain.RentalStationService
import map.panel.ui.altaVan.domain.StationCarAvailabilityRequest
import model.Location
import javax.inject.Singleton
import provider.stations.data.RentalStation
import roles.stationbased.RentalStationRepository
import roles.stationbased.SelectedStationSource
import rx.model.Optional

/**
 * Rental Station DI configuration.
 */
class RentalStationModule {

    @Singleton
    fun toRentalStationSource(provider: RentalStationProvider): RentalStationRepository {
        return RentalStationSource(provider)
    }

    @Singleton
    fun toClosestRentalStation(provider: ClosestRentalStationProvider): SelectedStationSource {
        return ClosestRentalStationSource(provider)
    }

    @Singleton
    fun provideRentalStationProvider(backend: ApiCallLogger): RentalStationService =
        backend.createApi(RentalStationService::class.java)

    private class RentalStationSource(
        private val provider: RentalStationProvider,
    ) : RentalStationRepository {

        override fun findStationsNear(location: Location): Single<List<RentalStation>> {
            return provider.getStationsForLocation(location)
        }

        override fun observeStations(): Observable<List<RentalStation>> {
            return provider.currentCityRentalStations
        }

        override fun submitRequest(request: StationCarAvailabilityRequest): Single<Boolean> {
            // The request is converted with toAvailabilityDto before the provider checks
            // availability, and the Single carries the provider's yes-or-no answer.
            return provider.checkStationCarAvailability(request.toAvailabilityDto())
        }
    }

    private class ClosestRentalStationSource(
        private val provider: ClosestRentalStationProvider,
    ) : SelectedStationSource {

        /**
         * Resetting the selection marks the provider's closest station as consumed.
         */
        override fun reset() {
            provider.setConsumed()
        }

        override fun observe(): Observable<Optional<RentalStation>> {
            return provider.getClosestRentalStation()
        }
    }
}
