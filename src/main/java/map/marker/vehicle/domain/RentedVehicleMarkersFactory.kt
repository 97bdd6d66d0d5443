package map.marker.vehicle.domain

import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import app.config.VehicleSettingsSource
import map.marker.domain.MarkerComposers
import app.privilor.RentedVehiclesObserver

/**
 * Each get() calls get() on every dependency and builds a new RentedVehicleMarkerInteractor.
 */
class RentedVehicleMarkersFactory(
    private val userAccountManager: a_2<VehicleSettingsSource>,
    private val bitmapDescriptorComposerProvider: a_2<MarkerComposers>,
    private val buildSeriesIconCacheRepository: a_2<VehicleIconCache>,
    private val cowClient: a_2<RentedVehiclesObserver>,
) : e_2<RentedVehicleMarkerInteractor> {
    /**
     * The order must match RentedVehicleMarkerInteractor's constructor. Every parameter has a
     * distinct type, so a swap fails to compile.
     */
    override fun get(): RentedVehicleMarkerInteractor =
        createComposers(
            userAccountManager.get(),
            bitmapDescriptorComposerProvider.get(),
            buildSeriesIconCacheRepository.get(),
            cowClient.get()
        )

    companion object {
        // Lets Java callers use this as a static method.
        @JvmStatic
        fun create(
            userAccountManager: a_2<VehicleSettingsSource>,
            bitmapDescriptorComposerProvider: a_2<MarkerComposers>,
            buildSeriesIconCacheRepository: a_2<VehicleIconCache>,
            cowClient: a_2<RentedVehiclesObserver>,
        ): RentedVehicleMarkersFactory =
            RentedVehicleMarkersFactory(
                userAccountManager,
                bitmapDescriptorComposerProvider,
                buildSeriesIconCacheRepository,
                cowClient
            )

        // Builds the interactor directly from existing instances, without a factory.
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
