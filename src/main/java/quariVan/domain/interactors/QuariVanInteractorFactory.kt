/*
 * Supplies `QuariVanInteractor` instances to dependency injection, either through a factory that
 * holds dependency providers or by direct construction. Both paths end in `createInteractor`, so
 * the constructor call exists in one place.
 */
package quariVan.domain.interactors

import app.vehicle.OfflineRentedVehicleRepository
import charging.station.NearbyChargingStationsController
import app.config.AnalyticsTracker
import dagger.internal.Factory
import quariVan.provider.data.network.QuariVanApiClient
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider
import userLocation.UserLocationStreams

/**
 * Builds a new QuariVanInteractor on every get(), resolving each dependency from its
 * Provider at that moment rather than when the factory is constructed.
 */
class QuariVanInteractorFactory(
    private val quariVanApiClient: Provider<QuariVanApiClient>,
    private val offlineRentedVehicle: Provider<OfflineRentedVehicleRepository>,
    private val userLocationProvider: Provider<UserLocationStreams>,
    private val analytics: Provider<AnalyticsTracker>,
    private val chargingStationProvider: Provider<NearbyChargingStationsController>,
    private val ioScheduler: Provider<Scheduler>
) : Factory<QuariVanInteractor> {

    /**
     * Each call resolves all six providers in constructor order and returns a new interactor.
     * Callers that need a shared instance must cache it themselves.
     */
    override fun get(): QuariVanInteractor {
        return createInteractor(
            quariVanApiClient.get(),
            offlineRentedVehicle.get(),
            userLocationProvider.get(),
            analytics.get(),
            chargingStationProvider.get(),
            ioScheduler.get()
        )
    }

    companion object {
        /**
         * Exposed as a static method for Java callers. It only stores the providers; none is
         * resolved until `get` runs.
         */
        @JvmStatic
        fun create(
            quariVanApiClient: Provider<QuariVanApiClient>,
            offlineRentedVehicle: Provider<OfflineRentedVehicleRepository>,
            userLocationProvider: Provider<UserLocationStreams>,
            analytics: Provider<AnalyticsTracker>,
            chargingStationProvider: Provider<NearbyChargingStationsController>,
            ioScheduler: Provider<Scheduler>
        ): QuariVanInteractorFactory =
            QuariVanInteractorFactory(
                quariVanApiClient,
                offlineRentedVehicle,
                userLocationProvider,
                analytics,
                chargingStationProvider,
                ioScheduler
            )

        /**
         * Takes resolved instances rather than providers, so tests or other wiring can build an
         * interactor without setting up providers.
         */
        fun createInteractor(
            quariVanApiClient: QuariVanApiClient,
            offlineRentedVehicle: OfflineRentedVehicleRepository,
            userLocationProvider: UserLocationStreams,
            analytics: AnalyticsTracker,
            chargingStationProvider: NearbyChargingStationsController,
            ioScheduler: Scheduler
        ): QuariVanInteractor =
            QuariVanInteractor(
                quariVanApiClient,
                offlineRentedVehicle,
                userLocationProvider,
                analytics,
                chargingStationProvider,
                ioScheduler
            )
    }
}
