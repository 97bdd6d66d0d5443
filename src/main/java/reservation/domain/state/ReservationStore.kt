/*
 * Builds the reservation store: state starts with no pending single event, actions come from the
 * dispatcher's merged stream and pass through the pricing update middleware, the only one listed,
 * and ReservationReducer folds them into state.
 */
package reservation.domain.state

import io.reactivex.rxjava3.core.Scheduler
import kotlin.collections.listOf
import pricing.VehiclePricingUpdateMiddleware
import store.Store

@lh.a_2
class ReservationStore(
    reservationDispatcher: ReservationDispatcher,
    vehiclePricingUpdateMiddleware: VehiclePricingUpdateMiddleware,
    computationScheduler: Scheduler,
) : Store<ReservationState, ReservationAction>(
    initialState = ReservationState(singleEvent = SingleEvent.None),
    actionSource = reservationDispatcher::mergedActions,
    middlewares = listOf(vehiclePricingUpdateMiddleware),
    reducer = ReservationReducer::invoke,
    computationScheduler = computationScheduler
)
