package trip.end.domain.redux.actions

import offline.unlock.OfflineRentedVehicleStorage
import app.info.display.ClockProvider

/**
 * Same provider pattern as the actions factory: dependencies are resolved on every get(), yielding
 * a new epic per call.
 */
class SyveFenCriteriaEpicFactory(
    private val rentedVehicleRepository: qa.a_2<OfflineRentedVehicleStorage>,
    private val clockProvider: qa.a_2<ClockProvider>,
    private val timerScheduler: qa.a_2<fa.v_2>
) : h7.e_2<SyveFenCriteriaEpic> {
    /**
     * The scheduler is injected so the minute ticks can run on a scheduler chosen by the caller.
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
            rentedVehicleRepository: qa.a_2<OfflineRentedVehicleStorage>,
            clockProvider: qa.a_2<ClockProvider>,
            timerScheduler: qa.a_2<fa.v_2>
        ): SyveFenCriteriaEpicFactory {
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
            timerScheduler: fa.v_2
        ): SyveFenCriteriaEpic {
            return SyveFenCriteriaEpic(
                rentedVehicleRepository, clockProvider, timerScheduler
            )
        }
    }
}
