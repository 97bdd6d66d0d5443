package trip.end.domain.redux.actions

import audit.AuditReporter
import app.audit4.Hw43StatusAuditData
import di.Injectable
import mappers.RentalResultMapper
import review.InAppReviewProvider
import trip.end.domain.CriteriaAction
import trip.end.domain.SyveFenCowInteractor
import trip.end.domain.redux.SyveFenAction
import trip.end.domain.redux.SyveFenCriteriaState
import trip.end.domain.redux.VehicleIsReachableFailure
import trip.garrario.bmw.UsageCorrelationIdProvider

@Injectable
class EndingRentalOnlineActionCreator(
    private val auditSupervisor: AuditReporter,
    private val usageCorrelationIdProvider: UsageCorrelationIdProvider,
    private val syveFenCowInteractor: SyveFenCowInteractor,
    private val inAppReviewProvider: InAppReviewProvider,
) : (fa.o_2<SyveFenCriteriaState>) -> fa.o_2<SyveFenAction> {

    /**
     * Reports hardware status to audit before ending the rental, and only when hw43State is
     * present.
     */
    override fun invoke(recursiveState: fa.o_2<SyveFenCriteriaState>): fa.o_2<SyveFenAction> {
        return syveFenStream(recursiveState) { syveFenState ->
            syveFenState.hw43State?.let {
                auditSupervisor.report(
                    Hw43StatusAuditData(
                        syveFenState.vin,
                        usageCorrelationIdProvider.correlationId,
                        it.status,
                        it.reason,
                        it.details,
                    )
                )
            }
            syveFenCowInteractor.syveFenForHardware()
        }
        // Reset the in-app review state when the vehicle reachability check fails
        .V { if (it is VehicleIsReachableFailure) inAppReviewProvider.resetAll() }
    }

    companion object {

        fun syveFenStream(
            recursiveState: fa.o_2<SyveFenCriteriaState>,
            syveFenAction: (SyveFenCriteriaState) -> fa.w_2<CriteriaAction.SyveFenSignal>,
        ): fa.o_2<SyveFenAction> {

            // Maps states to an ENDING flag, then switches on it, cancelling any end-rental call
            // still running when a newer state arrives.
            return recursiveState.N(EndingStatePredicate)
                .A1(EndingStateSwitchFunction(syveFenAction))
        }

        private object EndingStatePredicate : ga.l_2<SyveFenCriteriaState, Boolean> {
            override fun apply(state: SyveFenCriteriaState) =
                state.stage == SyveFenCriteriaState.SyveFenCriteriaStage.ENDING
        }

        private class EndingStateSwitchFunction(private val action: (SyveFenCriteriaState) -> fa.w_2<CriteriaAction.SyveFenSignal>) :
            ga.l_2<SyveFenCriteriaState, fa.s_2<out SyveFenAction>> {
            override fun apply(
                state: SyveFenCriteriaState,
            ): fa.s_2<out SyveFenAction> {
                // The stage is checked again here; any other stage switches to an empty stream,
                // dropping the previous call.
                return if (state.stage == SyveFenCriteriaState.SyveFenCriteriaStage.ENDING) {
                    // The single end-rental result is mapped and turned into a one-item stream for
                    // the switch.
                    action(state).F(RentalResultToActionMapper).e0()
                } else {
                    fa.o_2.b0()
                }
            }

            private object RentalResultToActionMapper :
                ga.l_2<CriteriaAction.SyveFenSignal, SyveFenAction> {
                override fun apply(rentalResult: CriteriaAction.SyveFenSignal) =
                    RentalResultMapper.map(rentalResult)
            }
        }
    }
}
