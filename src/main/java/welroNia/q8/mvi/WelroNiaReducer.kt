/*
 * A reducer that derives the next WelroNiaQ8State from the current state and an action, returning
 * a copy rather than changing the input. invoke sends voucher and session actions to their own
 * helpers, applies engine changes inline, and passes everything else to translateActionToState.
 * Each helper changes only the stage, error or voucher sub-state fields that its action touches
 * and keeps the rest.
 */
package welroNia.q8.mvi

import welroNia.q8.domain.WelroNiaQ8State
import welroNia.q8.domain.ExitOutcome
import welroNia.q8.domain.StationEvent

object WelroNiaReducer : (WelroNiaQ8State, WelroNiaQ8Action) -> WelroNiaQ8State {
    override fun invoke(currentState: WelroNiaQ8State, action: WelroNiaQ8Action): WelroNiaQ8State {
        // An action that reaches the else branch must be one that translateActionToState handles,
        // or that function throws NoWhenBranchMatchedException.
        return when (action) {
            is WelroNiaQ8Action.VoucherAction -> currentState.translateVoucherActionToState(action)
            is WelroNiaQ8Action.SessionAction -> currentState.translateSessionActionToState(action)
            is WelroNiaQ8Action.EngineStateChanged -> currentState.copy(isEngineOn = action.isEngineOn)
            else -> currentState.translateActionToState(action)
        }
    }

    private fun WelroNiaQ8State.translateVoucherActionToState(a: WelroNiaQ8Action.VoucherAction): WelroNiaQ8State {
        return when (a) {
            is WelroNiaQ8Action.VoucherAction.Idle -> copy(voucherState = voucherState.copy(cardPinShowing = true))
            is WelroNiaQ8Action.VoucherAction.SetFuelData -> copy(
                voucherState = voucherState.copy(
                    fuelType = a.fuelType,
                    cardPin = a.cardPin
                )
            )
            is WelroNiaQ8Action.VoucherAction.TimerUpdate -> copy(voucherState = voucherState.copy(timeLeft = a.timeLeft))
            // VoucherLoading sets only isExpired; isLoading and the held voucher are kept, and a
            // later CodeLoaded resets isExpired to false.
            WelroNiaQ8Action.VoucherAction.VoucherLoading -> copy(voucherState = voucherState.copy(isExpired = true))
            is WelroNiaQ8Action.VoucherAction.CodeLoaded -> copy(voucherState = voucherState.copy(
                isLoading = false, isExpired = false, voucher = a.voucher, timeLeft = a.timeLeft))
            // CodeCleared and TimerStopped set isLoading, so ActivePaymentCodePredicate in
            // VoucherEventsActionCreator drops these states.
            WelroNiaQ8Action.VoucherAction.CodeCleared -> copy(voucherState = voucherState.copy(isLoading = true))
            WelroNiaQ8Action.VoucherAction.TimerStopped -> copy(stage = ExitOutcome.Completed,
                voucherState = voucherState.copy(isLoading = true))
            is WelroNiaQ8Action.VoucherAction.CodeUsed -> copy(stage = ExitOutcome.CodeUsed(a.authPartnerCode))
        }
    }

    private fun WelroNiaQ8State.translateSessionActionToState(a: WelroNiaQ8Action.SessionAction): WelroNiaQ8State {
        return when (a) {
            // Both session outcomes only move the stage, and SessionEnded's payload is not read.
            WelroNiaQ8Action.SessionAction.SessionStarted -> copy(stage = ExitOutcome.Completed)
            is WelroNiaQ8Action.SessionAction.SessionEnded -> copy(stage = ExitOutcome.Timeout)
        }
    }

    private fun WelroNiaQ8State.translateActionToState(a: WelroNiaQ8Action): WelroNiaQ8State {
        return when (a) {
            is WelroNiaQ8Action.Initialize -> copy(stage = ExitOutcome.Exit())
            is WelroNiaQ8Action.Refresh -> copy(error = null)
            is WelroNiaQ8Action.NavigateToGasStation -> copy(stage = ExitOutcome.Exit(a.gasStationNavigationData))
            is WelroNiaQ8Action.Dismiss -> copy(isEngineWarningDialogShown = true)
            is WelroNiaQ8Action.ErrorAction -> this.copy(
                error = when (a) {
                    // NoError maps to StationEvent.Dismissed rather than to null, and every error
                    // action, this one included, also sets the voucher's isLoading to false.
                    WelroNiaQ8Action.ErrorAction.NoError -> StationEvent.Dismissed
                    is WelroNiaQ8Action.ErrorAction.UserTooFarFromGasStationError -> StationEvent.UserTooFarFromGasStation(
                        a.gasStationNavigationData
                    )
                }
            ).copy(voucherState = voucherState.copy(isLoading = false))
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
