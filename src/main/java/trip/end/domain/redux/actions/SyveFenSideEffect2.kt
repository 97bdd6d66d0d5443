/*
 * Runs the interactor's SyveFen outcome stream only while the criteria state is in the
 * ENDING_OFFLINE stage, and turns each outcome into a SyveFenAction. invoke() takes the state
 * stream fed back from the store and asks the interactor for its outcome Observable once per call.
 * The shared Factory then switches between that stream and an empty one as the stage enters or
 * leaves ENDING_OFFLINE.
 */
package trip.end.domain.redux.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import scopes.Injectable
import mapping.toEndRentalAction
import trip.end.domain.CriteriaAction
import trip.end.domain.SyveFenCowInteractor
import trip.end.domain.redux.SyveFenAction
import trip.end.domain.redux.SyveFenCriteriaState

@Injectable
class SyveFenSideEffect2(private val syveFenCowInteractor: SyveFenCowInteractor)
    : (Observable<SyveFenCriteriaState>) -> Observable<SyveFenAction> {

    override fun invoke(recursiveState: Observable<SyveFenCriteriaState>): Observable<SyveFenAction> =
            factory.switchOnSyveFen(recursiveState, syveFenCowInteractor.syveFenWithCorrelationId())

    class Factory {
        // States are compared only by whether they are ENDING_OFFLINE, so switchMap runs on
        // transitions alone. Stages X, ENDING_OFFLINE, ENDING_OFFLINE, Y give keys false, true,
        // true, false, and only false, true, false pass. The outcome stream is subscribed on the
        // true and disposed when the last false switches to empty. Re-entering ENDING_OFFLINE
        // subscribes to the same outcome Observable again.
        fun switchOnSyveFen(recursiveState: Observable<SyveFenCriteriaState>, syveFenAction: Observable<CriteriaAction.SyveFenOutcome>): Observable<SyveFenAction> =
                recursiveState
                        .distinctUntilChanged(IsEndingOfflineMapper)
                        .switchMap {
                            if (it.stage == SyveFenCriteriaState.SyveFenCriteriaStage.ENDING_OFFLINE)
                                syveFenAction.map(RentalResultMapper)
                            else
                                Observable.empty()
                        }

        object IsEndingOfflineMapper : Function<SyveFenCriteriaState, Boolean> {
            override fun apply(t: SyveFenCriteriaState): Boolean =
                    t.stage == SyveFenCriteriaState.SyveFenCriteriaStage.ENDING_OFFLINE
        }

        object RentalResultMapper : Function<CriteriaAction.SyveFenOutcome, SyveFenAction> {
            override fun apply(t: CriteriaAction.SyveFenOutcome): SyveFenAction =
                    toEndRentalAction(t)
        }

    }

    companion object {
        private val factory = Factory()
    }

}
