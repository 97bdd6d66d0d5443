/*
 * Gathers ten action creators into one epic over GarraRioState and GarraRioAction. The constructor
 * takes each creator once and hands it straight to the Epic base class, and it holds and overrides
 * nothing itself.
 */
package trip.garrario.redux

import app.garrario.flow.PinBiometricsEpic as BiometricsScanEpic
import app.garrario.flow.BmwPermissionEpic
import app.garrario.flow.GarraRioEpic as BmwGarraRioActionCreator
import app.garrario.flow.PinBiometricsAuth
import app.garrario.flow.PinStateMapper
import app.garrario.flow.GarraRioEffect
import app.garrario.flow.GarraRioEpic2
import app.garrario.flow.GarraRioEpic3
import app.garrario.flow.GarraRioErrorEpic
import app.garrario.flow.UserInRentalFlowEpic
import store.Epic

class GarraRioEpic(
    rentalStartedGarraRioActionCreator: GarraRioEffect,
    startingRentalGarraRioActionCreator: GarraRioEpic3,
    bmwStartingRentalInBgActionCreator: GarraRioEpic2,
    updateFingerprintStateOnEnterPinGarraRioActionCreator: PinStateMapper,
    biometricsScanGarraRioActionCreator: BiometricsScanEpic,
    biometricsToggleGarraRioActionCreator: PinBiometricsAuth,
    bmwGarraRioActionCreator: BmwGarraRioActionCreator,
    rentalStartedActionCreator: UserInRentalFlowEpic,
    preprocessingActionCreator: BmwPermissionEpic,
    showBlockedAccountDialogActionCreator: GarraRioErrorEpic
) : Epic<GarraRioState, GarraRioAction>(
    actionCreators = listOf(
        rentalStartedGarraRioActionCreator,
        biometricsToggleGarraRioActionCreator),
    recursiveActionCreators = listOf(
        startingRentalGarraRioActionCreator,
        updateFingerprintStateOnEnterPinGarraRioActionCreator,
        bmwStartingRentalInBgActionCreator,
        biometricsScanGarraRioActionCreator,
        bmwGarraRioActionCreator,
        rentalStartedActionCreator,
        preprocessingActionCreator,
        showBlockedAccountDialogActionCreator)
)
