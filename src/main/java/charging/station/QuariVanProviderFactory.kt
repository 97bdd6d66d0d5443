/*
 * Supplies ChargingRequestController instances through Dagger's Factory interface. get pulls the
 * vehicle repository, feature toggles, selected-station storage and analytics tracker from their
 * providers on each call, and hands them to newInstance in the constructor's order.
 */
package charging.station

import app.vehicle.OfflineRentedVehicleRepository
import app.config.AnalyticsTracker
import app.config.FeatureToggles
import chargingstation2.SelectedChargingStationStorage
import quariVan.provider.data.ChargingRequestController
import dagger.internal.Factory
import javax.inject.Provider

class QuariVanProviderFactory(
    private val rentedVehicle: Provider<OfflineRentedVehicleRepository>,
    private val featureToggles: Provider<FeatureToggles>,
    private val selectedChargingStationRepository: Provider<SelectedChargingStationStorage>,
    private val analytics: Provider<AnalyticsTracker>
) : Factory<ChargingRequestController> {
    /**
     * Providers are resolved on every call, so each call yields a new controller built from
     * whatever they return at that moment.
     */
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
         * Static for Java callers; it holds the providers without resolving any of them.
         */
        @JvmStatic
        fun create(
            rentedVehicle: Provider<OfflineRentedVehicleRepository>,
            featureToggles: Provider<FeatureToggles>,
            selectedChargingStationRepository: Provider<SelectedChargingStationStorage>,
            analytics: Provider<AnalyticsTracker>
        ): QuariVanProviderFactory {
            return QuariVanProviderFactory(rentedVehicle, featureToggles, selectedChargingStationRepository, analytics)
        }

        /**
         * Constructs the controller from ready dependencies, passing the four arguments straight
         * through in the same order.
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
