/*
 * Maps each action to a copy of the state in which only the fields named for that action change,
 * with no side effects, so feeding actions in order yields each next state. Dialog and waiting
 * flags are raised by one action and lowered by its answer, and those answers also set or clear
 * proceedRequested.
 */
package rental.tordavan.domain.redux

import rental.preauth.data.PreauthorizationCreationResult
import rental.tordavan.domain.TordaVanState
import rental.tordavan.domain.model.TordaVanAction

/**
 * A reducer for computing a new [TordaVanState] based on a [TordaVanAction].
 *
 * The proceed flow ([rental.offers.TordaVanEpic]) decides a step on every state while
 * [TordaVanState.proceedRequested] holds: a step that waits for the user or the backend (consent,
 * preauthorization, a cancelled dialog) clears the request, and its end requests again.
 */
object TordaVanReducer : (TordaVanState, TordaVanAction) -> TordaVanState {

    /**
     * The when has no else branch, so it must cover every action; a new action will not compile
     * until it gets a branch here.
     */
    override fun invoke(state: TordaVanState, action: TordaVanAction): TordaVanState = when (action) {
        // Initial returns the same instance unchanged, not a copy.
        TordaVanAction.Initial -> state

        is TordaVanAction.Hw42ConnectionStateChanged -> state.copy(hw42ConnectionState = action.lifecycleState)

        is TordaVanAction.RentalOffersStateChanged -> state.copy(
            rentalOffersState = action.rentalOffersState,
            selectedPreauthorizationAmount = action.selectedOfferPreauthAmount,
            vehicle = action.vehicle,
        )

        is TordaVanAction.AccountSelectionChanged -> state.copy(
            torbeRo = action.torbeRo,
            // A cost center belongs to the account it was chosen for
            costCenter = state.costCenter?.takeIf {
                // Compares the new selection with the account in the current state, read before
                // the copy; e.g. going from account 1 to account 2 drops the cost center, while
                // choosing account 1 again keeps it.
                action.torbeRo.selectedAccount.driverAccountId == state.selectedAccount.driverAccountId
            },
        )

        // Only the pending proceed is dropped; the account selected before stays in place.
        TordaVanAction.AccountSelectionCanceled -> state.copy(proceedRequested = false)

        TordaVanAction.ProceedRequested -> state.copy(proceedRequested = true)

        // Only raises the flag; Proceeded and ShouldShowDamageReportingWebView lower it again.
        TordaVanAction.ShouldProceed -> state.copy(shouldProceed = true)

        // The rental was started from this state: it is not started again
        TordaVanAction.Proceeded -> state.copy(proceeded = true, shouldProceed = false, proceedRequested = false)

        // Marks only that the screen should finish; none of the proceed flags are reset here.
        TordaVanAction.TripStarted -> state.copy(shouldFinish = true)

        is TordaVanAction.ProximityStateChanged -> state.copy(proximityState = action.proximityState)

        TordaVanAction.ShowProximityDialog -> state.copy(shouldShowProximityDialog = true)

        // Unlike dismissing, confirming leaves proceedRequested as it is, so a pending proceed
        // stays pending.
        TordaVanAction.ProximityDialogConfirmed -> state.copy(
            shouldShowProximityDialog = false,
            proximityDialogConfirmed = true,
        )

        TordaVanAction.ProximityDialogDismissed -> state.copy(shouldShowProximityDialog = false, proceedRequested = false)

        // The error dialog also drops the pending proceed; nothing in this reducer lowers
        // shouldShowProximityFatalErrorDialog again.
        TordaVanAction.ShowFatalProximityError -> state.copy(
            shouldShowProximityFatalErrorDialog = true,
            proceedRequested = false,
        )

        TordaVanAction.ShowEvDialog -> state.copy(shouldShowEvDialog = true)

        // Like the proximity dialog: confirming keeps the pending proceed, and cancelling drops
        // it.
        TordaVanAction.EvDialogConfirmed -> state.copy(shouldShowEvDialog = false, evDialogConfirmed = true)

        TordaVanAction.EvDialogCanceled -> state.copy(shouldShowEvDialog = false, proceedRequested = false)

        TordaVanAction.SelectCostCenter -> state.copy(selectCostCenter = true)

        is TordaVanAction.CostCenterUpdate -> state.copy(costCenter = action.costCenter, selectCostCenter = false)

        // Leaves costCenter unchanged, so an earlier choice survives a cancelled selection.
        TordaVanAction.CostCenterCancelled -> state.copy(selectCostCenter = false, proceedRequested = false)

        TordaVanAction.DamageReportingPreRentalIsEnabled -> state.copy(isDamageReportingPreRentalIsEnabled = true)

        // The rental waits until the damage report is done
        TordaVanAction.ShouldShowDamageReportingWebView -> state.copy(
            shouldShowDamageReportingPreRental = true,
            shouldProceed = false,
        )

        // Hiding the report does not raise shouldProceed again; that takes a new ShouldProceed.
        TordaVanAction.ShouldHideDamageReportingWebView -> state.copy(shouldShowDamageReportingPreRental = false)

        is TordaVanAction.PreauthEnabledChanged -> state.copy(
            preauthEnabled = action.preauthEnabled,
            preauthAdditionalConsentEnabled = action.preauthAdditionalConsentEnabled,
            preauthLoadingShouldBeDisplayedAsDialog = action.preauthLoadingShouldBeDisplayedAsDialog,
        )

        TordaVanAction.RequestPreauthConsent -> state.copy(waitingForPreauthConsent = true, proceedRequested = false)

        // Sets proceedRequested itself, so the flow continues at once after the consent.
        TordaVanAction.PreauthConsented -> state.copy(
            waitingForPreauthConsent = false,
            preauthAdditionalConsentGiven = true,
            proceedRequested = true,
        )

        is TordaVanAction.RequestPreauthInfo -> state.copy(
            waitingForPreauthInfo = true,
            requestedPreauthorizationAmount = action.preauthAmount,
            proceedRequested = false,
        )

        is TordaVanAction.PreauthCreationDone -> {
            // Any Created result yields its authorizationUuid, but only
            // SuccessAuthenticationRequired also yields a web view URL; every other result sets
            // both to null. proceedRequested is not touched here.
            val result = action.result
            state.copy(
                waitingForPreauthInfo = false,
                preauthorizationCreationResult = result,
                preauthorizationUrl = (result as? PreauthorizationCreationResult.Created.SuccessAuthenticationRequired)?.webViewUrl,
                authorizationUuid = (result as? PreauthorizationCreationResult.Created)?.authorizationUuid,
                confirmingSuccess = action.proceedAfterShowingSuccess,
            )
        }

        is TordaVanAction.PreauthCreationUnnecessary -> state.copy(
            waitingForPreauthInfo = false,
            preauthSkipped = true,
            preauthorizationSkipReason = action.skipReason,
            proceedRequested = true,
        )

        // proceedRequested stays as it is while the status is fetched.
        TordaVanAction.RequestPreauthStatus -> state.copy(waitingForPreauthorizationStatus = true)

        is TordaVanAction.PreauthStatusFetched -> state.copy(
            waitingForPreauthorizationStatus = false,
            preauthStatus = action.preauthStatus,
            preauthorizationUrl = null,
            confirmingSuccess = action.proceedAfterShowingSuccess,
        )

        // The preauthorization starts over on the next proceed
        TordaVanAction.PreauthorizationCancelled -> state.copy(
            proceedRequested = false,
            waitingForPreauthConsent = false,
            waitingForPreauthInfo = false,
            waitingForPreauthorizationStatus = false,
            preauthorizationCreationResult = null,
            preauthorizationUrl = null,
            preauthStatus = null,
            confirmingSuccess = false,
            authorizationUuid = null,
        )
    }
}
