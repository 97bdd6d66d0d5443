/*
 * Drives the proceed flow. For each state, decideAction picks at most one next action, and the
 * order of its checks decides which step comes first. A fatal proximity error wins over everything
 * else. Next comes the proximity dialog, then cost center selection, the EV dialog, preauth
 * consent and preauth info. When no pending step or preauth blocker remains, ShouldProceed is
 * emitted.
 */
package rental.offers

import alvarix.model.CowAccountProfileType
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.Observable
import scopes.Injectable
import io.reactivex.rxjava3.functions.Function
import model.Vehicle
import rental.preauth.data.PreauthorizationCreationResult
import rental.preauth.data.PreauthorizationStatus
import rental.tordavan.data.PreauthorizationSkipReason
import rental.tordavan.domain.TordaVanState
import rental.tordavan.domain.model.RentalOffersState
import rental.tordavan.domain.model.RentalOffersState.Companion.getOfferToken
import rental.tordavan.domain.model.TordaVanAction
import rental.tordavan.domain.redux.actioncreators.HardwareProximityState

@Injectable
class TordaVanEpic : (Observable<TordaVanState>) -> Observable<TordaVanAction> {

    /**
     * switchMapMaybe disposes the previous Maybe whenever a new state arrives. Because
     * decideAction returns just or empty at once, each state yields zero or one action.
     */
    override fun invoke(recursiveState: Observable<TordaVanState>): Observable<TordaVanAction> =
        recursiveState.switchMapMaybe(StateToActionStreamMapper)

    /**
     * Adapts the companion's decideAction to RxJava's Function so it can be passed to
     * switchMapMaybe.
     */
    private object StateToActionStreamMapper : Function<TordaVanState, MaybeSource<out TordaVanAction>> {
        override fun apply(state: TordaVanState): MaybeSource<out TordaVanAction> = decideAction(state)
    }

    companion object {
        // Picks the next step of the proceed flow, or nothing while a step is still pending
        fun decideAction(state: TordaVanState): Maybe<TordaVanAction> = when {
            // Without a proceed request nothing is emitted, whatever the other flags say.
            !state.proceedRequested -> Maybe.empty()
            // Checked before any dialog logic, so a fatal error is reported even when the
            // proximity dialog was already confirmed.
            state.proximityState == HardwareProximityState.FATAL_ERROR ->
                Maybe.just(TordaVanAction.ShowFatalProximityError)
            // The proximity dialog is requested only once; while it is shown, or once it is
            // confirmed, this branch is skipped.
            !state.shouldShowProximityDialog && !state.proximityDialogConfirmed && !state.proximityState.canProceed ->
                Maybe.just(TordaVanAction.ShowProximityDialog)
            // Reached only when proximity allows proceeding or the user confirmed the dialog.
            // Otherwise, while the dialog is still showing, the final else keeps waiting.
            state.proximityDialogConfirmed || state.proximityState.canProceed ->
                when {
                    // Emits nothing while a dialog or cost center selection is pending. It also
                    // stops once shouldProceed is set, so ShouldProceed is not emitted again.
                    state.shouldShowEvDialog -> Maybe.empty()
                    state.shouldShowProximityDialog -> Maybe.empty()
                    state.selectCostCenter -> Maybe.empty()
                    state.proceedRequested && state.shouldProceed -> Maybe.empty()
                    // Earlier checks take priority. For example, a business account without a cost
                    // center gets SelectCostCenter first, even if the EV dialog would also be due.
                    needsCostCenterSelection(state) -> Maybe.just(TordaVanAction.SelectCostCenter)
                    shouldShowEvDialog(state) -> Maybe.just(TordaVanAction.ShowEvDialog)
                    needsPreauthConsent(state) -> Maybe.just(TordaVanAction.RequestPreauthConsent)
                    shouldRequestPreauthInfo(state) -> Maybe.just(TordaVanAction.RequestPreauthInfo(state.selectedPreauthorizationAmount))
                    // A preauthorization URL present while preauth is enabled holds the flow, as
                    // do failed creation or status results.
                    hasSkipReason(state) -> Maybe.empty()
                    hasPreauthCreationFailed(state) -> Maybe.empty()
                    hasPreauthStatusFailed(state) -> Maybe.empty()
                    // The flag is nullable, so it is compared with true; null does not hold the
                    // flow.
                    state.shouldShowDamageReportingPreRental == true -> Maybe.empty()
                    else -> Maybe.just(TordaVanAction.ShouldProceed)
                }
            else -> Maybe.empty()
        }

        /**
         * All conditions must hold. An electric vehicle at fuel level 25 with a non-minute
         * short-term offer, neither blocked nor confirmed, gives true. At level 26 it gives false.
         */
        fun shouldShowEvDialog(state: TordaVanState) = state.vehicle.isElectric &&
            !state.evDialogBlocked &&
            !state.evDialogConfirmed &&
            hasNonMinuteShortTermOffer(state) &&
            state.vehicle.fuelLevel <= 25

        /**
         * A business account asks for a cost center even when its cost center list is empty.
         */
        private fun needsCostCenterSelection(state: TordaVanState) = state.costCenter == null && (
            state.selectedAccount.costCenters.isNotEmpty()
                || state.selectedAccount.driverAccountProfileType == CowAccountProfileType.BUSINESS
            )

        /**
         * A missing amount counts as 0.0, so no consent is requested without a positive amount.
         */
        private fun needsPreauthConsent(state: TordaVanState) = state.preauthEnabled &&
            state.preauthAdditionalConsentEnabled &&
            !state.preauthAdditionalConsentGiven &&
            (state.selectedPreauthorizationAmount?.value ?: 0.0) > 0.0

        /**
         * With the NoOffers skip reason, info is requested only if preauth was not skipped and the
         * vehicle has no offer token. Preauth must also be enabled with no creation result yet.
         * Otherwise a skipped preauth never requests info.
         */
        private fun shouldRequestPreauthInfo(state: TordaVanState) = when {
            state.preauthorizationSkipReason == PreauthorizationSkipReason.NoOffers ->
                !(state.preauthSkipped || hasOfferToken(state.rentalOffersState, state.vehicle)) &&
                    state.preauthEnabled && state.preauthorizationCreationResult == null
            state.preauthSkipped -> false
            else -> state.preauthEnabled && state.preauthorizationCreationResult == null
        }

        /**
         * Only available short-term offers count. Any other offers state gives false.
         */
        private fun hasNonMinuteShortTermOffer(state: TordaVanState) = when (val offers = state.rentalOffersState) {
            is RentalOffersState.Available.ShortTerm -> !offers.rentalOffers.selectedOffer.isMinutePrice()
            else -> false
        }

        private fun hasOfferToken(rentalOffersState: RentalOffersState, vehicle: Vehicle) =
            rentalOffersState.getOfferToken(vehicle) != null

        private fun hasSkipReason(state: TordaVanState) = state.preauthEnabled &&
            state.preauthorizationUrl != null

        private fun hasPreauthCreationFailed(state: TordaVanState) = state.preauthEnabled &&
            state.preauthorizationCreationResult != null &&
            state.preauthorizationCreationResult is PreauthorizationCreationResult.Failure

        private fun hasPreauthStatusFailed(state: TordaVanState) = state.preauthEnabled &&
            state.preauthStatus is PreauthorizationStatus.Failure
    }
}
