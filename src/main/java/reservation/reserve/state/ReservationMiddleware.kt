/*
 * Gathers the six reservation action creators into one Epic over ReservationState and
 * ReservationAction, passing them to the base constructor in two lists.
 */
package reservation.reserve.state

import scopes.Injectable
import app.reservation.state.ReservationState
import reservation.reserve.state.actionCreators.CancelReservationActionCreator
import reservation.reserve.state.actionCreators.CancelReservationActionCreator2 as RequestReservationCancellationActionCreator
import reservation.reserve.state.actionCreators.ReserveGivenVehicleActionCreator
import reservation.reserve.state.actionCreators.ReserveVehicleStateUpdater
import reservation.reserve.state.actionCreators.ReservationActionCreator
import reservation.reserve.state.actionCreators.ReservationStateActionCreator
import store.Epic

/**
 * Only the cancellation-request creator goes in the first list; the other five go in the second,
 * in an order that differs from the parameter order, and Epic receives them in that list order.
 */
@Injectable
class ReservationMiddleware(
    clearEventActionCreator: ReservationStateActionCreator,
    reservationActionCreator: ReservationActionCreator,
    cancelReservationActionCreator: CancelReservationActionCreator,
    serverReservationActionCreator: ReserveVehicleStateUpdater,
    requestReservationActionCreator: ReserveGivenVehicleActionCreator,
    requestReservationCancellationActionCreator: RequestReservationCancellationActionCreator
) : Epic<ReservationState, ReservationAction>(
    listOf(requestReservationCancellationActionCreator),
    listOf(
        clearEventActionCreator,
        reservationActionCreator,
        serverReservationActionCreator,
        cancelReservationActionCreator,
        requestReservationActionCreator,
    ))
