/*
 * Dagger factory for ReconnectTracker. It holds one Provider each for the scheduler,
 * rented-vehicle repository, feature toggles and clock. create only stores these providers and
 * resolves none of them. get resolves all four and passes them to provide, which calls the
 * constructor with named arguments.
 */
package trip.reconnect

import app.info.display.ClockProvider
import app.config.FeatureToggles
import dagger.internal.Factory
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider
import rental.data.RentedVehicleRepository2

class ReconnectTrackerFactory(
    private val timerScheduler: Provider<Scheduler>,
    private val rentedVehicleRepository: Provider<RentedVehicleRepository2>,
    private val featureTogglesProvider: Provider<FeatureToggles>,
    private val clockProvider: Provider<ClockProvider>,
) : Factory<ReconnectTracker> {

    /**
     * Every call resolves each provider again and returns a new tracker. It does not reuse an
     * earlier instance.
     */
    override fun get(): ReconnectTracker = provide(
        timerScheduler = timerScheduler.get(),
        rentedVehicleRepository = rentedVehicleRepository.get(),
        featureTogglesProvider = featureTogglesProvider.get(),
        clockProvider = clockProvider.get()
    )

    companion object {

        // Usable without providers, for example when the four dependencies are already at hand.
        fun provide(
            timerScheduler: Scheduler,
            rentedVehicleRepository: RentedVehicleRepository2,
            featureTogglesProvider: FeatureToggles,
            clockProvider: ClockProvider
        ): ReconnectTracker = ReconnectTracker(
            timerScheduler = timerScheduler,
            rentedVehicleRepository = rentedVehicleRepository,
            featureTogglesProvider = featureTogglesProvider,
            clockProvider = clockProvider
        )

        @JvmStatic
        fun create(
            timerScheduler: Provider<Scheduler>,
            rentedVehicleRepository: Provider<RentedVehicleRepository2>,
            featureTogglesProvider: Provider<FeatureToggles>,
            clockProvider: Provider<ClockProvider>
        ): ReconnectTrackerFactory {
            // Nothing is resolved here, so the dependencies are fetched only when get is called.
            return ReconnectTrackerFactory(
                timerScheduler = timerScheduler,
                rentedVehicleRepository = rentedVehicleRepository,
                featureTogglesProvider = featureTogglesProvider,
                clockProvider = clockProvider
            )
        }
    }
}
