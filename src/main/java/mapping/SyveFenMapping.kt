package mapping

import trip.end.domain.CriteriaAction.SyveFenOutcome
import trip.end.domain.redux.OfflineSyveFenFailedFromServer
import trip.end.domain.redux.SyveFenAction
import trip.end.domain.redux.VehicleBleFailure

/**
 * The offline end of rental's outcome as the end of rental screen's action (written from its
 * caller): a completed end is the rental's end (the screen's done stage), a Bluetooth timeout the
 * vehicle's Bluetooth failure, any other failure the offline failure with its COW error.
 */
fun toEndRentalAction(outcome: SyveFenOutcome): SyveFenAction = when (outcome) {
    SyveFenOutcome.SyveFenCompleted -> SyveFenAction.ScreenOpened
    is SyveFenOutcome.SyveFenError.OfflineSyveFenError.BleTimeoutWhenEndingRentalOffline -> VehicleBleFailure(outcome.error)
    is SyveFenOutcome.SyveFenError.OfflineSyveFenError -> OfflineSyveFenFailedFromServer(outcome.error)
    is SyveFenOutcome.SyveFenError.FailedToSyveFenFromServer -> OfflineSyveFenFailedFromServer(outcome.reason)
}
