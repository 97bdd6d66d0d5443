/*
 * Decides, for each emitted state, what the proceed flow does next: nothing, a dialog or consent
 * request, or ShouldProceed. invoke feeds every state to Rules.decideNextAction through
 * switchMapMaybe, so a newer state cancels a decision still pending. That matters for the cost
 * center branch, whose asynchronous map fetch could otherwise emit for a stale state. The when
 * branches are checked in a fixed order and the first match wins, so earlier guards such as an
 * unconfirmed proximity dialog suppress all later prompts.
 */
package com.prironia.rental.tordavan.domain.redux.actioncreators

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import sysalio.velbetia.sdk.costcenter.CostCentersRepository

import com.prironia.android.alvarix.model.CowAccountProfileType
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional
import com.prironia.rental.sca.domain.PreauthorizationCreationResult
import com.prironia.rental.sca.domain.PreauthorizationStatus
import com.prironia.rental.tordavan.domain.TordaVanState
import com.prironia.rental.tordavan.domain.model.RentalOffersState
import com.prironia.rental.tordavan.domain.model.TordaVanAction

class ProceedActionCreator(
    paymentAccountsToCostCentersMapRepository: CostCentersRepository
) : (Observable<TordaVanState>) -> Observable<TordaVanAction> {

    /**
     * A fetch error becomes an empty map, and only the first value is kept. firstOrError fails if
     * the repository stream completes without a value. Because this is a lambda, each time the
     * cost center branch is reached it calls the repository anew.
     */
    private val paymentAccountsToCostCentersMap: () -> Single<Optional<Map<Long, String>>> =
        {
            paymentAccountsToCostCentersMapRepository.fetchPaymentAccountsToCostCentersMap()
                .onErrorReturn(::emptyCostCentersOnError)
                .firstOrError()
        }

    override fun invoke(recursiveState: Observable<TordaVanState>): Observable<TordaVanAction> =
        recursiveState.switchMapMaybe { decideActions(it) }

    private fun decideActions(state: TordaVanState) =
        Rules.decideNextAction(state, paymentAccountsToCostCentersMap)

    companion object Rules {

        // Example: NOT_DETECTED with both flags false emits ShowProximityDialog. Once the state's
        // shouldShowProximityDialog is true, this no longer matches and the next rule returns
        // empty.
        private fun needsProximityDialog(state: TordaVanState) =
            !state.shouldShowProximityDialog && !state.isProximityDialogConfirmed && !state.proximityState.canProceed

        // Matches any unconfirmed blocking proximity state, whether or not the dialog is already
        // shown. This keeps the flow waiting.
        private fun shouldShowProximityDialog(state: TordaVanState) =
            !state.isProximityDialogConfirmed && !state.proximityState.canProceed

        // With fuelLevel 25 this matches, but with 26 it does not. Every other condition must also
        // hold, including an electric vehicle and a non-minute-priced short-term offer.
        fun shouldShowEvDialog(state: TordaVanState) =
            state.vehicle.isElectric()
                    && !state.isEvDialogBlocked
                    && !state.isEvDialogConfirmed
                    && isShortTermOffer(state)
                    && state.vehicle.fuelLevel <= (LOW_FUEL_LEVEL)

        private fun needsCostCenterDialog(state: TordaVanState) =
            state.isCostCenterEnabled
                    && !state.isCostCenterConfirmed
                    && state.selectedAccount.driverAccountProfileType == CowAccountProfileType.BUSINESS

        // Looks up the selected driverAccountId in the fetched map. An absent map value or a
        // missing key gives an empty string, as does a failed fetch.
        private fun buildCostCenterAction(
            state: TordaVanState,
            optional: Optional<Map<Long, String>>
        ) = TordaVanAction.ShowCostCenterDialog(
            optional.value?.get(state.selectedAccount.driverAccountId) ?: "",
            state.selectedAccount.isRentalNoteRequired
        )

        // A null amount counts as 0.0, so consent is requested only for a positive amount: 0.01
        // qualifies, while null or 0.0 does not.
        private fun needsPreauthConsent(state: TordaVanState) =
            state.isPreauthEnabled
                    && state.isPreauthAdditionalConsentEnabled
                    && !state.isPreauthAdditionalConsentGiven
                    && (state.selectedPreauthorizationAmount?.value ?: 0.0) > 0.0

        private fun needsPreauthInfo(state: TordaVanState) =
            state.isPreauthEnabled
                    && state.preauthorizationCreationResult == null
                    && !state.isPreauthSkipped

        private fun hasPreauthCreationFailure(state: TordaVanState) =
            state.isPreauthEnabled
                    && state.preauthorizationCreationResult != null
                    && state.preauthorizationCreationResult is PreauthorizationCreationResult.Failure

        private fun hasPreauthStatusFailure(state: TordaVanState) =
            state.isPreauthEnabled
                    && state.preauthStatus is PreauthorizationStatus.Failure

        private fun hasPendingPayment(state: TordaVanState) =
            state.isPreauthEnabled
                    && state.preauthorizationUrl != null

        // Returns empty when waiting on the user or another flow, and otherwise one action. The
        // cost center branch is the only asynchronous one, and its fetch runs only when that
        // branch is reached.
        fun decideNextAction(
            state: TordaVanState,
            paymentAccountsToCostCentersMap: () -> Single<Optional<Map<Long, String>>>
        ): Maybe<TordaVanAction> = when {
            // Nothing happens until proceed is requested.
            !state.isProceedRequested ->
                Maybe.empty()
            // This is checked before needsProximityDialog, which would also match FATAL_ERROR
            // since it cannot proceed.
            state.proximityState == HardwareProximityState.FATAL_ERROR ->
                Maybe.just(TordaVanAction.ShowFatalProximityError)
            needsProximityDialog(state) ->
                Maybe.just(TordaVanAction.ShowProximityDialog)
            // Being here means the user has not yet confirmed the dialog
            shouldShowProximityDialog(state) ->
                Maybe.empty()
            // Being here means the user has confirmed the dialog - so proceed!
            state.shouldShowEvDialog ->
                Maybe.empty()
            state.shouldShowProximityDialog -> // If hitting a wall, don't proceed
                Maybe.empty()
            state.shouldShowCostCenterDialog -> // If the cost center dialog is showing, don't attempt to proceed.
                Maybe.empty()
            // A state that already has shouldProceed set yields nothing, so later states do not
            // emit ShouldProceed again.
            state.isProceedRequested && state.shouldProceed ->
                Maybe.empty()
            // Even a failed fetch still shows the dialog, with an empty cost center, because of
            // emptyCostCentersOnError.
            needsCostCenterDialog(state) ->
                paymentAccountsToCostCentersMap().map { buildCostCenterAction(state, it) }.toMaybe()
            shouldShowEvDialog(state) ->
                Maybe.just<TordaVanAction>(TordaVanAction.ShowEvDialog)
            needsPreauthConsent(state) ->
                Maybe.just<TordaVanAction>(TordaVanAction.RequestPreauthConsent)
            needsPreauthInfo(state) ->
                Maybe.just<TordaVanAction>(TordaVanAction.RequestPreauthInfo(state.selectedPreauthorizationAmount))
            // While a preauthorization URL is set, or after a creation or status failure, the flow
            // emits nothing rather than ShouldProceed.
            hasPendingPayment(state) ->
                Maybe.empty()
            hasPreauthCreationFailure(state) ->
                Maybe.empty()
            hasPreauthStatusFailure(state) ->
                Maybe.empty()
            else ->
                Maybe.just<TordaVanAction>(TordaVanAction.ShouldProceed)
        }

        // Any other rentalOffersState, or a minute-priced selected offer, gives false, which keeps
        // the EV dialog from showing.
        private fun isShortTermOffer(state: TordaVanState): Boolean =
            state.rentalOffersState.let {
                it is RentalOffersState.Available.ShortTerm && !it.rentalOffers.selectedOffer.isMinutePrice
            }

        private fun emptyCostCentersOnError(e: Throwable): Optional<Map<Long, String>> = emptyMap<Long, String>().toOptional()

        // This is an inclusive upper bound on fuelLevel for the EV dialog.
        private const val LOW_FUEL_LEVEL: Int = 25
    }
}
