package trip.end.domain.redux.actions

import cow.CowError
import di.Injectable
import java.util.concurrent.TimeUnit
import rx.extensions.filterPresent
import rx.model.Optional
import rx.model.toOptional
import trip.end.domain.CriteriaAction
import trip.end.domain.SyveFenCowInteractor
import trip.end.domain.redux.SyveFenAction
import trip.end.domain.redux.SyveFenCriteriaState
import trip.end.domain.redux.MobileVcsFailed

/**
 * Ends the rental while the state stage is ENDING_VCS and maps the outcome to a follow-up action.
 */
@Injectable
class SyveFenSideEffect(
    private val syveFenCowInteractor: SyveFenCowInteractor,
    private val computationScheduler: fa.v_2,
) : (fa.o_2<SyveFenCriteriaState>) -> fa.o_2<SyveFenAction> {

    override fun invoke(recursiveState: fa.o_2<SyveFenCriteriaState>): fa.o_2<SyveFenAction> {

        return recursiveState
            .N(EndingVcsStateMapper)
            .e0(EndingVcsStatePredicate) // Only end rental during ENDING_VCS
            .q0 { state ->
                syveFenCowInteractor.syveFen(
                    state.syveFenStartTime,
                    state.criteria?.map { it.rawId.toString() } ?: emptyList()
                )
                    .Y(timeoutSeconds, TimeUnit.SECONDS, computationScheduler)
                    .Q(2)
                    .O {
                        // Any error left after retries becomes a technical generic failure, so the
                        // outer stream does not terminate.
                        CriteriaAction.SyveFenSignal.SyveFenResult.SyveFenResultFailure(
                            CowError(
                                CowError.Group.TECHNICAL_ERROR,
                                CowError.Detail.GENERIC_FAILURE
                            )
                        )
                    }
            }
            .H0(RentalResultToOptionalMapper)
            .filterPresent()
    }

    private object EndingVcsStateMapper : ga.l_2<SyveFenCriteriaState, Boolean> {
        override fun apply(state: SyveFenCriteriaState) =
            state.stage == SyveFenCriteriaState.SyveFenCriteriaStage.ENDING_VCS
    }

    private object EndingVcsStatePredicate : ga.n_2<SyveFenCriteriaState> {
        override fun test(state: SyveFenCriteriaState): Boolean =
            state.stage == SyveFenCriteriaState.SyveFenCriteriaStage.ENDING_VCS
    }

    private object RentalResultToOptionalMapper :
        ga.l_2<CriteriaAction.SyveFenSignal, Optional<SyveFenAction>> {
        override fun apply(rentalResult: CriteriaAction.SyveFenSignal): Optional<SyveFenAction> {
            // Done and cancelled both reopen the screen; other signals map to null and are dropped
            // by filterPresent.
            return when (rentalResult) {
                CriteriaAction.SyveFenSignal.RentalDone -> SyveFenAction.ScreenOpened
                CriteriaAction.SyveFenSignal.RentalCancelled -> SyveFenAction.ScreenOpened
                is CriteriaAction.SyveFenSignal.SyveFenResult.SyveFenResultFailure -> MobileVcsFailed(
                    rentalResult.reason
                )
                else -> null
            }.toOptional()
        }
    }

    companion object {
        /**
         * Applied to each attempt separately, so three attempts can take up to about 150 seconds.
         */
        val timeoutSeconds: Long = 50
    }
}
