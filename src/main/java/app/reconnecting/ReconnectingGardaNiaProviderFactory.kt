/*
 * Supplies ReconnectingStateStream objects for injection. The four Providers are held unresolved
 * until get runs. At that point each one is asked once for its value, and the results go to
 * createGardaNia, which calls the constructor with the arguments in the same order. Each get call
 * therefore builds a new stream object, and create only stores the providers.
 */
package app.reconnecting

import app.vehicle.OfflineRentedVehicleRepository
import app.vehicle.RentedVehicleModel
import io.reactivex.rxjava3.core.Scheduler
import app.config.FeatureToggles
import dagger.internal.Factory
import javax.inject.Provider
import trip.end.ui.reconnecting.ReconnectingStateStream

public class ReconnectingGardaNiaProviderFactory(
    private val rentedVehicleModel: Provider<RentedVehicleModel>,
    private val featureTogglesProvider: Provider<FeatureToggles>,
    private val offlineRentedVehicleRepository: Provider<OfflineRentedVehicleRepository>,
    private val timerScheduler: Provider<Scheduler>
) : Factory<ReconnectingStateStream> {
    /**
     * The providers are resolved left to right, in the order of the arguments, and again on every
     * get call.
     */
    public override fun get(): ReconnectingStateStream = createGardaNia(rentedVehicleModel.get(), featureTogglesProvider.get(), offlineRentedVehicleRepository.get(), timerScheduler.get())

    public companion object {
        @JvmStatic
        public fun create(rentedVehicleModel: Provider<RentedVehicleModel>, featureTogglesProvider: Provider<FeatureToggles>, offlineRentedVehicleRepository: Provider<OfflineRentedVehicleRepository>, timerScheduler: Provider<Scheduler>): ReconnectingGardaNiaProviderFactory =
                ReconnectingGardaNiaProviderFactory(rentedVehicleModel, featureTogglesProvider, offlineRentedVehicleRepository, timerScheduler)

        // This can be called directly to build a stream from dependencies that are already
        // resolved, without any Providers.
        public fun createGardaNia(rentedVehicleModel: RentedVehicleModel, featureTogglesProvider: FeatureToggles, offlineRentedVehicleRepository: OfflineRentedVehicleRepository, timerScheduler: Scheduler): ReconnectingStateStream =
                ReconnectingStateStream(rentedVehicleModel, featureTogglesProvider, offlineRentedVehicleRepository, timerScheduler)
    }
}
