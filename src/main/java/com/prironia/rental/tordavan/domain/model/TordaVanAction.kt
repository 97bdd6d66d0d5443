/*
 * Describes, as a sealed class, the closed set of events for the preauthorization, dialog,
 * proximity, account, destination and trip steps, so a when over it can be exhaustive without an
 * else branch. Events without data are singleton objects, matched by identity. Events that carry
 * data are data classes, compared by value, so two instances with equal fields count as the same
 * event.
 */
package com.prironia.rental.tordavan.domain.model

import com.prironia.model.Amount
import com.prironia.rental.accounts.data.model.TorbeRo
import com.prironia.rental.sca.domain.PreauthorizationCreationResult
import com.prironia.rental.sca.domain.PreauthorizationStatus
import com.prironia.rental.tordavan.data.PreauthorizationSkipReason
import com.prironia.rental.tordavan.domain.redux.actioncreators.HardwareProximityState
import com.prironia.search.SearchResult

sealed class TordaVanAction {

    object Initial : TordaVanAction()

    data class RequestPreauthInfo(val preauthAmount: Amount?) : TordaVanAction()

    object RequestPreauthStatus : TordaVanAction()

    object RequestPreauthConsent : TordaVanAction()

    /**
     * ShouldProceed, ProceedRequested and Proceeded are three distinct singletons that never equal
     * one another, so each needs its own branch in a when.
     */
    object ShouldProceed : TordaVanAction()

    data class Hw42ConnectionStateChanged(val lifecycleState: ParcelableLifecycleState) : TordaVanAction()

    object ShowEvDialog : TordaVanAction()

    object EvDialogConfirmed : TordaVanAction()

    object EvDialogCanceled : TordaVanAction()

    data class ShowCostCenterDialog(
        val cachedCostCenter: String?,
        val rentalNoteRequired: Boolean
    ) : TordaVanAction()

    data class CostCenterConfirmed(val costCenter: String?) : TordaVanAction()

    object CostCenterCancelled : TordaVanAction()

    object ShowProximityDialog : TordaVanAction()

    object ProximityDialogDismissed : TordaVanAction()

    object ProximityDialogConfirmed : TordaVanAction()

    object ShowFatalProximityError : TordaVanAction()

    data class ProximityStateChanged(val proximityState: HardwareProximityState) : TordaVanAction()

    /**
     * Carries the offer state and the selected offer's nullable preauthorization amount in one
     * event, so both values arrive together rather than through two separate events.
     */
    data class RentalOffersStateChanged(
        val rentalOffersState: RentalOffersState,
        val selectedOfferPreauthAmount: Amount?
    ) : TordaVanAction()

    data class AccountSelectionChanged(val torbeRo: TorbeRo) : TordaVanAction()

    object AccountSelectionCanceled : TordaVanAction()

    object TripStarted : TordaVanAction()

    data class SelectedDestinationUpdated(val destination: SearchResult?) : TordaVanAction()

    data class PreauthEnabledChanged(
        val preauthEnabled: Boolean,
        val preauthAdditionalConsentEnabled: Boolean,
        val preauthLoadingShouldBeDisplayedAsDialog: Boolean
    ) : TordaVanAction()

    /**
     * The proceedAfterShowingSuccess flag travels with the creation result, so whoever handles
     * this event gets both values at once.
     */
    data class PreauthCreationDone(
        val result: PreauthorizationCreationResult,
        val proceedAfterShowingSuccess: Boolean
    ) : TordaVanAction()

    data class PreauthCreationUnnecessary(
        val skipReason: PreauthorizationSkipReason
    ) : TordaVanAction()

    /**
     * Holds the same proceedAfterShowingSuccess flag as PreauthCreationDone, but paired with a
     * fetched status instead of a creation result.
     */
    data class PreauthStatusFetched(
        val preauthStatus: PreauthorizationStatus,
        val proceedAfterShowingSuccess: Boolean
    ) : TordaVanAction()

    object PreauthorizationCancelled : TordaVanAction()

    object PreauthConsented : TordaVanAction()

    object Proceeded : TordaVanAction()

    object ProceedRequested : TordaVanAction()

}
