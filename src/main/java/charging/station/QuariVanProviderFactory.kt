package charging.station

import app.vehicle.OfflineRentedVehicleRepository
import app.config.AnalyticsTracker
import app.config.FeatureToggles
import chargingstation2.SelectedChargingStationStorage
import quariVan.provider.data.ChargingRequestController
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2

/**
 * Each get() resolves all four providers again and returns a new ChargingRequestController, so
 * this factory caches nothing. Any reuse of instances depends on the providers passed in.
 */
class QuariVanProviderFactory(
    private val rentedVehicle: a_2<OfflineRentedVehicleRepository>,
    private val featureToggles: a_2<FeatureToggles>,
    private val selectedChargingStationRepository: a_2<SelectedChargingStationStorage>,
    private val analytics: a_2<AnalyticsTracker>
) : e_2<ChargingRequestController> {
    override fun get(): ChargingRequestController {
        return QuariVanProviderFactory.newInstance(
            rentedVehicle.get(),
            featureToggles.get(),
            selectedChargingStationRepository.get(),
            analytics.get()
        )
    }

    companion object {

        /**
         * Only stores the providers; none of them is resolved until get() is called.
         */
        @JvmStatic
        fun create(
            rentedVehicle: a_2<OfflineRentedVehicleRepository>,
            featureToggles: a_2<FeatureToggles>,
            selectedChargingStationRepository: a_2<SelectedChargingStationStorage>,
            analytics: a_2<AnalyticsTracker>
        ): QuariVanProviderFactory {
            return QuariVanProviderFactory(rentedVehicle, featureToggles, selectedChargingStationRepository, analytics)
        }

        /**
         * Builds the controller from already resolved dependencies, passed in the same order as
         * the ChargingRequestController constructor parameters.
         */
        fun newInstance(
            rentedVehicle: OfflineRentedVehicleRepository,
            featureToggles: FeatureToggles,
            selectedChargingStationRepository: SelectedChargingStationStorage,
            analytics: AnalyticsTracker
        ): ChargingRequestController {
            return ChargingRequestController(
                    rentedVehicle,
                    featureToggles,
                    selectedChargingStationRepository,
                    analytics
            )
        }
    }
}
