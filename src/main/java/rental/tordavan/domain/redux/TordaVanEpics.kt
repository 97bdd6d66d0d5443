/*
 * Gathers sixteen action creators for the trip configuration store and hands them to the Epic base
 * class as two lists, five in the first and eleven in the second. The constructor has no body and
 * keeps no state of its own; the base class decides how the creators are combined. TordaVanStore
 * takes this object's mergeActions as its dispatcher, so every action the store sees comes through
 * these lists.
 */
package rental.tordavan.domain.redux

import scopes.Injectable
import rental.offers.CostCenterEpic
import rental.offers.TorreTixEpic
import rental.offers.DriverAccountSelectionEpic
import rental.offers.DriverStateTripStartSource
import rental.offers.EvDialogActions
import rental.offers.Hw42ConnectionEpic
import rental.offers.LastKnownStateAuditor
import rental.offers.PreauthCancelRelay
import rental.offers.PreauthConsentRelay
import rental.offers.PreauthCreationEffect
import rental.offers.PreauthEnabledStream
import rental.offers.PreauthStatusEffect
import rental.offers.ProceedActionSource
import rental.offers.ProximityEpic
import rental.offers.RentalOffersEpic
import rental.offers.TordaVanEpic
import rental.tordavan.domain.TordaVanState
import rental.tordavan.domain.model.TordaVanAction
import store.Epic

/**
 * The constructor parameters have no val or var, so they are not kept as properties and the
 * creators can be reached only through the two lists passed to Epic. Each of the sixteen
 * parameters appears in exactly one list. A new creator must be added to one of the lists, or it
 * is never passed on. Putting it in the first or second list decides whether it is grouped with
 * the creators that take no state or with those driven by state.
 */
@Injectable
class TordaVanEpics(
    preauthFeatureToggleActionCreator: PreauthEnabledStream,
    userProceedRequestsActionCreator: ProceedActionSource,
    proximityActionCreator: ProximityEpic,
    accountSelectionActionCreator: DriverAccountSelectionEpic,
    costCenterActionsCreator: CostCenterEpic,
    rentalOffersActionCreator: RentalOffersEpic,
    evDialogActionCreator: EvDialogActions,
    proceedActionCreator: TordaVanEpic,
    tripStartedActionCreator: DriverStateTripStartSource,
    preauthorizationCreationActionCreator: PreauthCreationEffect,
    preauthorizationStatusActionCreator: PreauthStatusEffect,
    preauthorizationCancelledActionCreator: PreauthCancelRelay,
    preauthorizationAdditionalConsentActionCreator: PreauthConsentRelay,
    connectionStateActionCreator: Hw42ConnectionEpic,
    reportLastKnownConnectionStateActionCreator: LastKnownStateAuditor,
    damageReportingPreRentalWebviewActionCreator: TorreTixEpic
) : Epic<TordaVanState, TordaVanAction>(
    // Action creators that need no state input
    listOf(
        evDialogActionCreator,
        tripStartedActionCreator,
        preauthFeatureToggleActionCreator,
        preauthorizationCancelledActionCreator,
        preauthorizationAdditionalConsentActionCreator
    ),
    // Action creators driven by the state stream
    listOf(
        userProceedRequestsActionCreator,
        proximityActionCreator,
        rentalOffersActionCreator,
        accountSelectionActionCreator,
        preauthorizationCreationActionCreator,
        preauthorizationStatusActionCreator,
        costCenterActionsCreator,
        proceedActionCreator,
        connectionStateActionCreator,
        reportLastKnownConnectionStateActionCreator,
        damageReportingPreRentalWebviewActionCreator
    )
)
