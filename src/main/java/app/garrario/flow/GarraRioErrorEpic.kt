package app.garrario.flow

import cow.CowError
import cow.rental.GarraRioFailedException
import rx.extensions.filterNotEmpty as filterOptional
import rx.model.Optional
import rx.model.toOptional
import trip.garrario.GarraRioStage
import trip.garrario.redux.GarraRioAction
import trip.garrario.redux.GarraRioState

/**
 * Fallback epic which emits [GarraRioAction.Retried] for every state, except when the state failed with a blocked
 * error detail like [CowError.Detail.PIN_LOCKED] and no unlock pin dialog is displayed. Such states emit
 * [GarraRioAction.Closed] in the enter pin stage and nothing otherwise.
 */
class GarraRioErrorEpic : (io.reactivex.rxjava3.core.Observable<GarraRioState>) -> io.reactivex.rxjava3.core.Observable<GarraRioAction> {

    /**
     * Blocked CowError details are not caught by this epic.
     */
    private val blockedErrorDetails = listOf(CowError.Detail.PIN_LOCKED)

    /**
     * Each state maps to at most one action: Retried, Closed in the enter pin stage, or nothing;
     * repeated equal actions are dropped.
     */
    override fun invoke(recursiveState: io.reactivex.rxjava3.core.Observable<GarraRioState>): io.reactivex.rxjava3.core.Observable<GarraRioAction> {
        return recursiveState
            .map<Optional<GarraRioAction>> { state ->
                if (passesPinFilter(state) || state.displayUnlockPinDialog) GarraRioAction.Retried.toOptional()
                else when (state.stage) {
                    GarraRioStage.ENTER_PIN -> GarraRioAction.Closed.toOptional()
                    else -> Optional.empty()
                }
            }
            .filterOptional()
            .distinctUntilChanged()
    }

    /**
     * @return true if the state has not erred or the error is not a blocked error, false if the error is blocked
     */
    private fun passesPinFilter(state: GarraRioState): Boolean {
        // A null error passes, because null is not a GarraRioFailedException.
        return state.error.isNotPinLockedFailure()
    }

    /**
     * @return true if the error is not a [cow.rental.GarraRioFailedException] or has any detail except a blocked
     * error detail, false otherwise
     */
    private fun Throwable?.isNotPinLockedFailure(): Boolean {
        // Only a GarraRioFailedException whose detail is in the blocked list fails this check;
        // every other throwable, or none, passes.
        return this !is GarraRioFailedException || this.cowError.detail !in blockedErrorDetails
    }

}
