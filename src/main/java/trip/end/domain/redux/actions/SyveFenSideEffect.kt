/*
 * Runs the end-rental server call when the criteria state enters the ENDING_VCS stage, guarded by
 * a timeout, retries and a fixed failure fallback. The state stream is narrowed to one emission
 * per entry into ENDING_VCS. Each call's signal is mapped to an optional action, and signals with
 * no action are dropped.
 */
package trip.end.domain.redux.actions

import cow.CowError
import scopes.Injectable
import java.util.concurrent.TimeUnit
import rx.extensions.filterNotEmpty as filterPresent
import rx.model.Optional
import rx.model.toOptional
import trip.end.domain.CriteriaAction
import trip.end.domain.SyveFenCowInteractor
import trip.end.domain.redux.SyveFenAction
import trip.end.domain.redux.SyveFenCriteriaState
import trip.end.domain.redux.MobileVCSFailed as MobileVcsFailed

@Injectable
class SyveFenSideEffect(
    private val syveFenCowInteractor: SyveFenCowInteractor,
    private val computationScheduler: io.reactivex.rxjava3.core.Scheduler,
) : (io.reactivex.rxjava3.core.Observable<SyveFenCriteriaState>) -> io.reactivex.rxjava3.core.Observable<SyveFenAction> {

    override fun invoke(recursiveState: io.reactivex.rxjava3.core.Observable<SyveFenCriteriaState>): io.reactivex.rxjava3.core.Observable<SyveFenAction> {

        // The key is only the ENDING_VCS flag, so repeated ENDING_VCS states do not start a second
        // call, and the filter drops transitions out of the stage. flatMapSingle keeps a call
        // running even after the stage changes. Null criteria are sent as an empty id list.
        return recursiveState
            .distinctUntilChanged(EndingVcsStateMapper)
            .filter(EndingVcsStatePredicate) // Only end rental during ENDING_VCS
            .flatMapSingle { state ->
                syveFenCowInteractor.syveFen(
                    state.syveFenStartTime,
                    state.criteria?.map { it.rawId.toString() } ?: emptyList()
                )
                    .timeout(timeoutSeconds, TimeUnit.SECONDS, computationScheduler)
                    .retry(2)
                    .onErrorReturn {
                        // Reached only after the first attempt and both retries have failed or
                        // timed out. Because timeout sits before retry, each of up to three
                        // subscriptions gets its own 50-second limit. Any error becomes this fixed
                        // technical failure, so the outer stream does not terminate.
                        CriteriaAction.SyveFenSignal.SyveFenResult.FailedToSyveFenFromServer(
                            CowError(
                                CowError.Group.TECHNICAL_ERROR,
                                CowError.Detail.GENERIC_FAILURE
                            )
                        )
                    }
            }
            .map(RentalResultToOptionalMapper)
            .filterPresent()
    }

    /**
     * Comparison key for distinctUntilChanged, mapping each state to its ENDING_VCS flag.
     */
    private object EndingVcsStateMapper : io.reactivex.rxjava3.functions.Function<SyveFenCriteriaState, Boolean> {
        override fun apply(state: SyveFenCriteriaState) =
            state.stage == SyveFenCriteriaState.SyveFenCriteriaStage.ENDING_VCS
    }

    private object EndingVcsStatePredicate : io.reactivex.rxjava3.functions.Predicate<SyveFenCriteriaState> {
        override fun test(state: SyveFenCriteriaState): Boolean =
            state.stage == SyveFenCriteriaState.SyveFenCriteriaStage.ENDING_VCS
    }

    private object RentalResultToOptionalMapper :
        io.reactivex.rxjava3.functions.Function<CriteriaAction.SyveFenSignal, Optional<SyveFenAction>> {
        override fun apply(rentalResult: CriteriaAction.SyveFenSignal): Optional<SyveFenAction> {
            // RentalDone and RentalCancelled both lead to ScreenOpened. A server failure,
            // including the fallback above, becomes MobileVcsFailed with its reason. Any other
            // signal yields an empty Optional, which filterPresent removes.
            return when (rentalResult) {
                CriteriaAction.SyveFenSignal.RentalDone -> SyveFenAction.ScreenOpened
                CriteriaAction.SyveFenSignal.RentalCancelled -> SyveFenAction.ScreenOpened
                is CriteriaAction.SyveFenSignal.SyveFenResult.FailedToSyveFenFromServer -> MobileVcsFailed(
                    rentalResult.reason
                )
                else -> null
            }.toOptional()
        }
    }

    companion object {
        /**
         * Per-attempt limit in seconds, counted on the computation scheduler.
         */
        val timeoutSeconds: Long = 50
    }
}
