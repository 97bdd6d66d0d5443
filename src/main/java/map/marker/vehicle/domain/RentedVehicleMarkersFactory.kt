/*
 * Factory for RentedVehicleMarkerInteractor. create stores four providers, get resolves each of
 * them, and createComposers passes the resolved instances to the constructor by position. Every
 * get builds a new interactor, and the argument order in all three places has to match the
 * constructor.
 */
package map.marker.vehicle.domain

import dagger.internal.Factory
import javax.inject.Provider
import app.config.VehicleSettingsSource
import map.marker.domain.MarkerComposers
import app.privilor.RentedVehiclesObserver

class RentedVehicleMarkersFactory(
    private val userAccountManager: Provider<VehicleSettingsSource>,
    private val bitmapDescriptorComposerProvider: Provider<MarkerComposers>,
    private val buildSeriesIconCacheRepository: Provider<VehicleIconCache>,
    private val cowClient: Provider<RentedVehiclesObserver>,
) : Factory<RentedVehicleMarkerInteractor> {
    /**
     * Providers are resolved in constructor order; whether a dependency is shared or freshly built
     * is up to each provider.
     */
    override fun get(): RentedVehicleMarkerInteractor =
        createComposers(
            userAccountManager.get(),
            bitmapDescriptorComposerProvider.get(),
            buildSeriesIconCacheRepository.get(),
            cowClient.get()
        )

    companion object {
        // @JvmStatic lets Java code call create on the class itself rather than through Companion.
        @JvmStatic
        fun create(
            userAccountManager: Provider<VehicleSettingsSource>,
            bitmapDescriptorComposerProvider: Provider<MarkerComposers>,
            buildSeriesIconCacheRepository: Provider<VehicleIconCache>,
            cowClient: Provider<RentedVehiclesObserver>,
        ): RentedVehicleMarkersFactory =
            RentedVehicleMarkersFactory(
                userAccountManager,
                bitmapDescriptorComposerProvider,
                buildSeriesIconCacheRepository,
                cowClient
            )

        // Builds the interactor from already-resolved instances, so it can be used without
        // providers; it returns the interactor, not a composer.
        fun createComposers(
            userAccountManager: VehicleSettingsSource,
            bitmapDescriptorComposerProvider: MarkerComposers,
            buildSeriesIconCacheRepository: VehicleIconCache,
            cowClient: RentedVehiclesObserver,
        ): RentedVehicleMarkerInteractor =
            RentedVehicleMarkerInteractor(
                userAccountManager,
                bitmapDescriptorComposerProvider,
                buildSeriesIconCacheRepository,
                cowClient
            )
    }
}
