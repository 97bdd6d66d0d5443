/*
 * Builds the reservation store from ReservationMiddleware's mergeActions as dispatcher,
 * ReserveStateHandler as its only middleware, ReservationReducer as reducer, and the injected
 * computation scheduler.
 */
package reservation.reserve.state

import scopes.Injectable
import io.reactivex.rxjava3.core.Scheduler
import app.reservation.state.ReservationState
import reservation.domain.state.SingleEvent
import reservation.vehicle.ReserveStateHandler
import store.Store

/**
 * The store starts with RefreshEvent as its pending single event.
 */
@Injectable
class ReservationStore(
    reservationDispatcher: ReservationMiddleware,
    vehiclePricingUpdateMiddleware: ReserveStateHandler,
    computationScheduler: Scheduler,
) : Store<ReservationState, ReservationAction>(

    initialState = ReservationState(singleEvent = SingleEvent.RefreshEvent),

    dispatcher = reservationDispatcher::mergeActions,

    middleware = listOf(vehiclePricingUpdateMiddleware),

    reducer = ReservationReducer::invoke,

    computationScheduler = computationScheduler
)
