/*
 * Assembles the end-rental store's Epic from fifteen injected collaborators, splitting them into
 * two fixed lists that Epic receives as constructor arguments. The class holds no state or methods
 * of its own, so all behaviour comes from Epic and the collaborators. Several parameter names do
 * not match their types, and SyveFenSideEffect2 enters under an import alias, separate from
 * SyveFenSideEffect.
 */
package trip.end.domain.redux

import scopes.Injectable
import store.Epic
import trip.end.domain.redux.actions.ConnectionStateSideEffect
import trip.end.domain.redux.actions.SyveFenCriteriaActions
import trip.end.domain.redux.actions.SyveFenCriteriaEpic
import trip.end.domain.redux.actions.SyveFenEligibilityMapper
import trip.end.domain.redux.actions.SyveFenSideEffect
import trip.end.domain.redux.actions.SyveFenSideEffect2 as EndingRentalOfflineActionCreator
import trip.end.domain.redux.actions.EndingRentalOnlineActionCreator
import trip.end.domain.redux.actions.BluetoothSyveFenStateAction
import trip.end.domain.redux.actions.LoadSupportContactAction
import trip.end.domain.redux.actions.LoggedInStateProvider
import trip.end.domain.redux.actions.LostFoundMessageAction
import trip.end.domain.redux.actions.RentalEndedActionCreator
import trip.end.domain.redux.actions.UpdateCriteriaActionCreator
import trip.end.domain.redux.actions.UpdateVehicleConnectivityActionCreator
import trip.end.domain.redux.actions.UpdateVehicleConnectivitySideEffect

/**
 * Eight collaborators go to actionCreators and seven to recursiveActionCreators. The list a
 * collaborator is placed in decides which Epic argument receives it, so moving one between lists
 * changes how Epic is given it. A new collaborator needs both a constructor parameter and an entry
 * in one list. Otherwise it is injected but never reaches Epic.
 */
@Injectable
class SyveFenReducer(
    endingRentalOnlineActionCreator: EndingRentalOnlineActionCreator,
    endingRentalOfflineActionCreator: EndingRentalOfflineActionCreator,
    finishRentalActionCreator: SyveFenEligibilityMapper,
    rentalEndedActionCreator: RentalEndedActionCreator,
    updateCriteriaActionCreator: UpdateCriteriaActionCreator,
    updateVehicleConnectivityActionCreator: UpdateVehicleConnectivityActionCreator,
    updateRentalDataActionCreator: SyveFenCriteriaEpic,
    updateStatusRowListActionCreator: SyveFenCriteriaActions,
    userLoggedOutActionCreator: LoggedInStateProvider,
    ercConnectionStateActionCreator: ConnectionStateSideEffect,
    updateVehicleConnectivitySideEffect: UpdateVehicleConnectivitySideEffect,
    hw43VehicleSyveFenStatusActionCreator: BluetoothSyveFenStateAction,
    lostFoundCardViewActionCreator: LostFoundMessageAction,
    vcsActionCreator: SyveFenSideEffect,
    getSupportContactActionCreator: LoadSupportContactAction,
) : Epic<SyveFenCriteriaState, SyveFenAction>(
    actionCreators = listOf(
        rentalEndedActionCreator,
        updateVehicleConnectivityActionCreator,
        userLoggedOutActionCreator,
        ercConnectionStateActionCreator,
        updateVehicleConnectivitySideEffect,
        hw43VehicleSyveFenStatusActionCreator,
        lostFoundCardViewActionCreator,
        getSupportContactActionCreator
    ),
    recursiveActionCreators = listOf(
        endingRentalOnlineActionCreator,
        endingRentalOfflineActionCreator,
        updateCriteriaActionCreator,
        finishRentalActionCreator,
        updateRentalDataActionCreator,
        updateStatusRowListActionCreator,
        vcsActionCreator
    )
)
