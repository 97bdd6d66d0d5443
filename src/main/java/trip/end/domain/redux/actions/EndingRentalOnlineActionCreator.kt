/*
 * Turns the criteria state stream into end-rental actions for the hardware path. When the state
 * enters the ENDING stage, it first reports an HW43 status audit if that state is present. It then
 * runs the hardware end-rental call and maps the returned signal to an action. syveFenStream in
 * the companion holds the gating and cancelling logic and takes the call as a lambda. Leaving
 * ENDING disposes a call that is still pending.
 */
package trip.end.domain.redux.actions

import audit.AuditReporter
import app.audit4.HW43StatusAuditData as Hw43StatusAuditData
import scopes.Injectable
import mappers.RentalResultMapper
import review.InAppReviewProvider
import trip.end.domain.CriteriaAction
import trip.end.domain.SyveFenCowInteractor
import trip.end.domain.redux.SyveFenAction
import trip.end.domain.redux.SyveFenCriteriaState
import trip.end.domain.redux.VehicleIsReachable as VehicleIsReachableFailure
import trip.garrario.bmw.UsageCorrelationIdProvider

@Injectable
class EndingRentalOnlineActionCreator(
    private val auditSupervisor: AuditReporter,
    private val usageCorrelationIdProvider: UsageCorrelationIdProvider,
    private val syveFenCowInteractor: SyveFenCowInteractor,
    private val inAppReviewProvider: InAppReviewProvider,
) : (io.reactivex.rxjava3.core.Observable<SyveFenCriteriaState>) -> io.reactivex.rxjava3.core.Observable<SyveFenAction> {

    override fun invoke(recursiveState: io.reactivex.rxjava3.core.Observable<SyveFenCriteriaState>): io.reactivex.rxjava3.core.Observable<SyveFenAction> {
        // The lambda runs once per entry into ENDING. The audit is reported while the lambda runs,
        // before the Single it returns is subscribed. No audit is sent when hw43State is null.
        return syveFenStream(recursiveState) { syveFenState ->
            syveFenState.hw43State?.let {
                auditSupervisor.report(
                    Hw43StatusAuditData(
                        syveFenState.vin,
                        usageCorrelationIdProvider.correlationId,
                        it.vehicleStatus,
                        it.gpsPosition,
                        it.tagsStatus,
                    )
                )
            }
            syveFenCowInteractor.syveFenForHardware()
        }
        // Reset the in-app review state when the vehicle reachability check fails
        .doOnNext { if (it is VehicleIsReachableFailure) inAppReviewProvider.resetAll() }
    }

    companion object {

        fun syveFenStream(
            recursiveState: io.reactivex.rxjava3.core.Observable<SyveFenCriteriaState>,
            syveFenAction: (SyveFenCriteriaState) -> io.reactivex.rxjava3.core.Single<CriteriaAction.SyveFenSignal>,
        ): io.reactivex.rxjava3.core.Observable<SyveFenAction> {

            // distinctUntilChanged compares only the ENDING flag, not the whole state, so
            // switchMap sees the first state and then only the states where the flag flips.
            // Example: a non-ENDING stage, ENDING, ENDING, then another non-ENDING stage give keys
            // false, true, true, false. Only the first, second and fourth pass, so one call starts
            // and the last state disposes it if it is still running.
            return recursiveState.distinctUntilChanged(EndingStatePredicate)
                .switchMap(EndingStateSwitchFunction(syveFenAction))
        }

        /**
         * Maps each state to whether its stage is ENDING. It is used as the comparison key for
         * distinctUntilChanged, not as a filter.
         */
        private object EndingStatePredicate : io.reactivex.rxjava3.functions.Function<SyveFenCriteriaState, Boolean> {
            override fun apply(state: SyveFenCriteriaState) =
                state.stage == SyveFenCriteriaState.SyveFenCriteriaStage.ENDING
        }

        private class EndingStateSwitchFunction(private val action: (SyveFenCriteriaState) -> io.reactivex.rxjava3.core.Single<CriteriaAction.SyveFenSignal>) :
            io.reactivex.rxjava3.functions.Function<SyveFenCriteriaState, io.reactivex.rxjava3.core.ObservableSource<out SyveFenAction>> {
            override fun apply(
                state: SyveFenCriteriaState,
            ): io.reactivex.rxjava3.core.ObservableSource<out SyveFenAction> {
                // Non-ENDING states switch to an empty stream, which is how leaving ENDING
                // disposes a pending call without emitting anything.
                return if (state.stage == SyveFenCriteriaState.SyveFenCriteriaStage.ENDING) {
                    action(state).map(RentalResultToActionMapper).toObservable()
                } else {
                    io.reactivex.rxjava3.core.Observable.empty()
                }
            }

            /**
             * Hands each signal to RentalResultMapper, which decides which action it becomes.
             */
            private object RentalResultToActionMapper :
                io.reactivex.rxjava3.functions.Function<CriteriaAction.SyveFenSignal, SyveFenAction> {
                override fun apply(rentalResult: CriteriaAction.SyveFenSignal) =
                    RentalResultMapper.map(rentalResult)
            }
        }
    }
}
