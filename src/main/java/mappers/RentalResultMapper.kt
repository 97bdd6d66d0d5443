package mappers

import trip.end.domain.CriteriaAction.SyveFenSignal
import trip.end.domain.redux.RentalEndedSignal
import trip.end.domain.redux.SyveFenAction
import trip.end.domain.redux.VehicleIsReachable

/**
 * The online end of rental's result as the end of rental screen's action (written from its
 * caller): an ended or cancelled rental is the rental's end (the screen's done stage), a failure
 * that the offline end can take over starts it, any other failure is shown with its COW error.
 */
object RentalResultMapper {
    fun map(signal: SyveFenSignal): SyveFenAction = when (signal) {
        SyveFenSignal.RentalDone, SyveFenSignal.RentalCancelled -> SyveFenAction.ScreenOpened
        SyveFenSignal.SyveFenResult.SyveFenResultSuccess -> RentalEndedSignal
        is SyveFenSignal.SyveFenResult.FailedToSyveFenFromServer -> VehicleIsReachable(signal.reason)
    }
}
