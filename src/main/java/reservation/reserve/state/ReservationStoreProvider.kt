/*
 * Builds a ReservationStore from a ReservationMiddleware, a ReserveStateHandler and an RxJava
 * Scheduler. get resolves every Provider on each call and hands the instances to newInstance,
 * while create only wraps the providers in a new factory.
 */
package reservation.reserve.state

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider
import reservation.vehicle.ReserveStateHandler

/**
 * Arguments go to the ReservationStore constructor by position in get and newInstance: middleware,
 * then handler, then scheduler.
 */
class ReservationStoreProvider(
        private val reservationDispatcher: Provider<ReservationMiddleware>,
        private val vehiclePricingUpdateMiddleware: Provider<ReserveStateHandler>,
        private val computationScheduler: Provider<Scheduler>
) : Factory<ReservationStore> {
    override fun get() = newInstance(
            reservationDispatcher.get(),
            vehiclePricingUpdateMiddleware.get(),
            computationScheduler.get()
    )

    companion object {
        @JvmStatic
        fun create(
                reservationDispatcher: Provider<ReservationMiddleware>,
                vehiclePricingUpdateMiddleware: Provider<ReserveStateHandler>,
                computationScheduler: Provider<Scheduler>
        ): ReservationStoreProvider = ReservationStoreProvider(
                reservationDispatcher,
                vehiclePricingUpdateMiddleware,
                computationScheduler
        )

        fun newInstance(
                reservationDispatcher: ReservationMiddleware,
                vehiclePricingUpdateMiddleware: ReserveStateHandler,
                computationScheduler: Scheduler
        ): ReservationStore = ReservationStore(
                reservationDispatcher,
                vehiclePricingUpdateMiddleware,
                computationScheduler
        )
    }
}
