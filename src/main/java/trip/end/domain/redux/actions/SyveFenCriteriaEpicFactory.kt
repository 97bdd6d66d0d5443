/*
 * Builds SyveFenCriteriaEpic objects for dependency injection from a vehicle storage, a clock and
 * a scheduler. The factory holds one provider per dependency and resolves all three only when
 * get() is called, then passes them to newInstance, which runs the constructor. create only wraps
 * providers and builds nothing, and newInstance lets callers that already hold the dependencies
 * skip the providers entirely.
 */
package trip.end.domain.redux.actions

import offline.unlock.OfflineRentedVehicleStorage
import app.info.display.ClockProvider

class SyveFenCriteriaEpicFactory(
    private val rentedVehicleRepository: javax.inject.Provider<OfflineRentedVehicleStorage>,
    private val clockProvider: javax.inject.Provider<ClockProvider>,
    private val timerScheduler: javax.inject.Provider<io.reactivex.rxjava3.core.Scheduler>
) : dagger.internal.Factory<SyveFenCriteriaEpic> {
    /**
     * Each call re-resolves the three providers and constructs a fresh epic; this factory keeps no
     * instance between calls.
     */
    override fun get(): SyveFenCriteriaEpic {
        return newInstance(
            rentedVehicleRepository.get(),
            clockProvider.get(),
            timerScheduler.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            rentedVehicleRepository: javax.inject.Provider<OfflineRentedVehicleStorage>,
            clockProvider: javax.inject.Provider<ClockProvider>,
            timerScheduler: javax.inject.Provider<io.reactivex.rxjava3.core.Scheduler>
        ): SyveFenCriteriaEpicFactory {
            // No provider is called here, so building the factory does not create a storage, clock
            // or scheduler.
            return SyveFenCriteriaEpicFactory(
                rentedVehicleRepository,
                clockProvider,
                timerScheduler
            )
        }

        /**
         * Parameter order mirrors the SyveFenCriteriaEpic constructor: storage, clock, then
         * scheduler.
         */
        fun newInstance(
            rentedVehicleRepository: OfflineRentedVehicleStorage,
            clockProvider: ClockProvider,
            timerScheduler: io.reactivex.rxjava3.core.Scheduler
        ): SyveFenCriteriaEpic {
            // The scheduler passed here drives the epic's minute ticks, so tests can supply one
            // whose time they control.
            return SyveFenCriteriaEpic(
                rentedVehicleRepository, clockProvider, timerScheduler
            )
        }
    }
}
