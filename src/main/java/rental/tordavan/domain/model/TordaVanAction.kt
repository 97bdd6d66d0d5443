/*
 * Defines the closed set of events for the TordaVan flow: hardware connection and proximity
 * changes, rental offers, preauthorization fetching, creation, skipping and consent, cost center
 * and account selection, EV and proximity dialogs, damage reporting and proceeding. Events that
 * carry data are data classes, so two instances with equal fields compare equal; events without
 * data are singleton objects.
 */
package rental.tordavan.domain.model

import model.Amount
import model.CostCenter
import model.Vehicle
import rental.accounts.data.model.TorbeRo
import rental.preauth.data.PreauthorizationCreationResult
import rental.preauth.data.PreauthorizationStatus
import rental.tordavan.data.PreauthorizationSkipReason
import rental.tordavan.domain.redux.actioncreators.HardwareProximityState

/**
 * Because the class is sealed, the compiler knows all direct subclasses, so a when expression over
 * an action can be exhaustive without an else branch.
 */
sealed class TordaVanAction {
    data class Hw42ConnectionStateChanged(val lifecycleState: ParcelableLifecycleState) : TordaVanAction()

    /**
     * The preauth amount is nullable, so an offers update can arrive with no amount for the
     * selected offer.
     */
    data class RentalOffersStateChanged(
        val rentalOffersState: RentalOffersState,
        val selectedOfferPreauthAmount: Amount?,
        val vehicle: Vehicle,
    ) : TordaVanAction()

    data class PreauthStatusFetched(
        val preauthStatus: PreauthorizationStatus,
        val proceedAfterShowingSuccess: Boolean,
    ) : TordaVanAction()

    /**
     * Has no payload, so one shared instance serves every dispatch; the same holds for each object
     * action below.
     */
    object RequestPreauthStatus : TordaVanAction()

    data class PreauthCreationDone(
        val result: PreauthorizationCreationResult,
        val proceedAfterShowingSuccess: Boolean,
    ) : TordaVanAction()

    data class PreauthCreationUnnecessary(val skipReason: PreauthorizationSkipReason) : TordaVanAction()

    /**
     * The amount may be null, matching the nullable amount in RentalOffersStateChanged.
     */
    data class RequestPreauthInfo(val preauthAmount: Amount?) : TordaVanAction()

    /**
     * Carries all three preauth flags together, so one action updates them at once.
     */
    data class PreauthEnabledChanged(
        val preauthEnabled: Boolean,
        val preauthAdditionalConsentEnabled: Boolean,
        val preauthLoadingShouldBeDisplayedAsDialog: Boolean,
    ) : TordaVanAction()

    object Initial : TordaVanAction()

    object ShouldShowDamageReportingWebView : TordaVanAction()

    object ShouldHideDamageReportingWebView : TordaVanAction()

    object DamageReportingPreRentalIsEnabled : TordaVanAction()

    object CostCenterCancelled : TordaVanAction()

    data class CostCenterUpdate(val costCenter: CostCenter) : TordaVanAction()

    object ShowProximityDialog : TordaVanAction()

    object ProximityDialogDismissed : TordaVanAction()

    object ProximityDialogConfirmed : TordaVanAction()

    object ShowFatalProximityError : TordaVanAction()

    object ShowEvDialog : TordaVanAction()

    object EvDialogCanceled : TordaVanAction()

    object EvDialogConfirmed : TordaVanAction()

    data class AccountSelectionChanged(val torbeRo: TorbeRo) : TordaVanAction()

    object AccountSelectionCanceled : TordaVanAction()

    object ShouldProceed : TordaVanAction()

    object Proceeded : TordaVanAction()

    object ProceedRequested : TordaVanAction()

    object SelectCostCenter : TordaVanAction()

    data class ProximityStateChanged(val proximityState: HardwareProximityState) : TordaVanAction()

    object TripStarted : TordaVanAction()

    object PreauthConsented : TordaVanAction()

    object RequestPreauthConsent : TordaVanAction()

    object PreauthorizationCancelled : TordaVanAction()
}
