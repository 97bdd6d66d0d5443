package app.reconnecting

import app.vehicle.OfflineRentedVehicleRepository
import app.vehicle.RentedVehicleModel
import io.reactivex.rxjava3.core.Scheduler
import app.config.FeatureToggles
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3
import trip.end.ui.reconnecting.ReconnectingStateStream

/**
 * Builds a reconnecting state stream from four provided dependencies.
 */
public class ReconnectingGardaNiaProviderFactory(
    private val rentedVehicleModel: Provider3<RentedVehicleModel>,
    private val featureTogglesProvider: Provider3<FeatureToggles>,
    private val offlineRentedVehicleRepository: Provider3<OfflineRentedVehicleRepository>,
    private val timerScheduler: Provider3<Scheduler>
) : Factory2<ReconnectingStateStream> {
    /**
     * All four providers are read on every call, so each call yields a new stream instance.
     */
    public override fun get(): ReconnectingStateStream = createGardaNia(rentedVehicleModel.get(), featureTogglesProvider.get(), offlineRentedVehicleRepository.get(), timerScheduler.get())

    public companion object {
        // JvmStatic lets Java callers use this without going through the companion object.
        @JvmStatic
        public fun create(rentedVehicleModel: Provider3<RentedVehicleModel>, featureTogglesProvider: Provider3<FeatureToggles>, offlineRentedVehicleRepository: Provider3<OfflineRentedVehicleRepository>, timerScheduler: Provider3<Scheduler>): ReconnectingGardaNiaProviderFactory =
                ReconnectingGardaNiaProviderFactory(rentedVehicleModel, featureTogglesProvider, offlineRentedVehicleRepository, timerScheduler)

        // The argument order must match the ReconnectingStateStream constructor, because it is
        // passed straight through.
        public fun createGardaNia(rentedVehicleModel: RentedVehicleModel, featureTogglesProvider: FeatureToggles, offlineRentedVehicleRepository: OfflineRentedVehicleRepository, timerScheduler: Scheduler): ReconnectingStateStream =
                ReconnectingStateStream(rentedVehicleModel, featureTogglesProvider, offlineRentedVehicleRepository, timerScheduler)
    }
}
