/*
 * Computes the next shell state from the current state and one ShellEvent. Most events only
 * replace the stage. A few touch other fields: the engine flag, the engine-warning flag,
 * forceFinished, the transaction id and the saved config. ReservePumpCommand reads back the config
 * written by EnablePumpSuccess or RestoreState, so one of those must have been reduced first.
 * ReleasePumpCommand is the only event whose result depends on the current stage.
 */
package welroNia.shell.domain

import welroNia.shell.presentation.WelroNiaShellConfig
import welroNia.shell.presentation.WelroNiaShellStage.FinishedStage
import welroNia.shell.presentation.WelroNiaShellStage.ConfigStage.ConnectedStage
import welroNia.shell.presentation.WelroNiaShellStage.ConfigStage.DisconnectedStage
import welroNia.shell.presentation.WelroNiaShellStage.ConfigStage.FailedStage
import welroNia.shell.presentation.WelroNiaShellStage.ConfigStage.InitialStage
import welroNia.shell.presentation.WelroNiaShellStage.ConfigStage.ReadyStage
import welroNia.shell.presentation.WelroNiaShellStage.ConfigStage.TimeoutStage
import welroNia.shell.presentation.WelroNiaShellStage.PaymentSuccessStage
import welroNia.shell.presentation.WelroNiaShellStage.ActiveStage.BadUserLocationStage
import welroNia.shell.presentation.WelroNiaShellStage.ActiveStage.ErrorStage
import welroNia.shell.presentation.WelroNiaShellStage.ActiveStage.IdleStage
import welroNia.shell.presentation.WelroNiaShellStage.ActiveStage.LoadingStage
import welroNia.shell.presentation.WelroNiaShellStage.ActiveStage.WaitingStage
import welroNia.shell.presentation.WelroNiaShellState
import kotlin.jvm.functions.Function2

/**
 * Pure reducer: every branch returns either currentState unchanged or a copy, so it has no side
 * effects and the when must stay exhaustive over ShellEvent.
 */
internal object WelroNiaShellReducer : Function2<WelroNiaShellState, ShellEvent, WelroNiaShellState> {

    /**
     * Takes the state before the event and returns the state after it; the passed state is never
     * modified, since changed results come from copy.
     */
    override fun invoke(currentState: WelroNiaShellState, action: ShellEvent): WelroNiaShellState {
        // Events that carry data are matched with is-checks, while argument-less events such as
        // FinishedState or NoPumpCommand are matched by equality.
        return when (action) {
            is ShellEvent.EngineStateChanged -> currentState.copy(isEngineOn = action.isEngineOn)
            is ShellEvent.FuelingPaymentSuccess -> currentState.copy(
                stage = PaymentSuccessStage(action.transactionId),
            )

            is ShellEvent.RestoreState -> {
                // with(currentState) makes stateRestored and copy below refer to the current
                // state's members.
                with(currentState) {
                    // A restored state is applied only once
                    if (stateRestored) {
                        // Returning the same instance on a second RestoreState keeps the stage the
                        // user has since reached; for example, a LoadingStage is not thrown back
                        // to InitialStage.
                        currentState
                    } else {
                        // Same config shape as EnablePumpSuccess builds, so a restored flow and a
                        // fresh one reach InitialStage identically.
                        val config = WelroNiaShellConfig(
                            fuelType = with(action.state) { fuelType },
                            vehicleLocation = with(action.state) { vehicleLocation },
                            pumpNumber = with(action.state) { pumpNumber },
                            stationName = with(action.state) { gasStation.name },
                            stationLatLng = with(action.state) { gasStation.coordinates },
                        )
                        // Unlike EnablePumpSuccess, this also sets stateRestored, which the check
                        // above reads on every later RestoreState.
                        copy(
                            mppTransactionId = with(action.state) { mppTransactionId },
                            stage = InitialStage(config),
                            welroNiaShellConfig = config,
                            stateRestored = true,
                        )
                    }
                }
            }
            is ShellEvent.EnablePumpError -> currentState.copy(
                stage = ErrorStage(action.error),
            )

            is ShellEvent.EnablePumpSuccess -> {
                with(currentState) {
                    // The config is stored on the state as well as in the stage, because
                    // ReservePumpCommand later rebuilds InitialStage from it.
                    val config = WelroNiaShellConfig(
                        fuelType = action.fuelTypes,
                        vehicleLocation = action.vehicleLocation,
                        pumpNumber = action.pumpNumber,
                        stationName = action.gasStation.name,
                        stationLatLng = action.gasStation.coordinates,
                    )
                    // stateRestored is not touched here, so whether a later RestoreState applies
                    // depends only on earlier restores.
                    copy(
                        mppTransactionId = action.mppTransactionId,
                        stage = InitialStage(config),
                        welroNiaShellConfig = config,
                    )
                }
            }

            // FinishedState goes to ReadyStage, not FinishedStage; FinishedStage is reached only
            // through ReleasePumpCommand from IdleStage or WaitingStage. The payment-result mapper
            // sends FinishedState when a payment fails.
            ShellEvent.FinishedState -> currentState.copy(
                stage = ReadyStage,
            )

            // A fueling timeout goes to DisconnectedStage, which ReleasePumpCommand then leaves
            // unchanged.
            ShellEvent.FuelingTimeoutState -> currentState.copy(
                stage = DisconnectedStage,
            )

            // IdleState maps to WaitingStage, while IdleStage itself comes from
            // StopFuelingCommand, UnreservedState or a released error stage.
            ShellEvent.IdleState -> currentState.copy(
                stage = WaitingStage,
            )

            is ShellEvent.InvalidUserLocationError -> currentState.copy(
                stage = BadUserLocationStage(action.gasStationNavigationData),
            )

            // NoPumpCommand moves to FailedStage from any stage, without checking the current one.
            ShellEvent.PumpCommand.NoPumpCommand -> currentState.copy(
                stage = FailedStage,
            )

            ShellEvent.PumpCommand.ReleasePumpCommand -> {
                // Exhaustive over stages with no else branch, so adding a stage forces a decision
                // here at compile time.
                when (currentState.stage) {
                    // These stages are returned as they are; for example, releasing while in
                    // LoadingStage("3") leaves LoadingStage("3").
                    DisconnectedStage, FinishedStage, is LoadingStage, is PaymentSuccessStage,
                    ReadyStage, is ConnectedStage, is FailedStage,
                    -> currentState
                    // Idle or waiting finishes the flow; initial or timeout goes to
                    // ConnectedStage; errors fall back to IdleStage.
                    IdleStage, WaitingStage -> currentState.copy(stage = FinishedStage)
                    is InitialStage, TimeoutStage -> currentState.copy(stage = ConnectedStage)
                    is BadUserLocationStage, is ErrorStage -> currentState.copy(stage = IdleStage)
                }
            }

            // checkNotNull throws IllegalStateException with this message if neither
            // EnablePumpSuccess nor RestoreState has set welroNiaShellConfig. UnreservedState
            // clears only the transaction id, so the config survives unreserving.
            ShellEvent.PumpCommand.ReservePumpCommand -> currentState.copy(
                stage = checkNotNull(currentState.welroNiaShellConfig) {
                    "we should initialize the config in the EnablePumpSuccess action"
                }.let {
                    // A fresh InitialStage is built from the saved config, replacing whatever
                    // stage was current. For example, FailedStage after NoPumpCommand returns to
                    // InitialStage when the unreserve is cancelled.
                    InitialStage(it)
                },
            )

            // Goes to IdleStage but keeps mppTransactionId, unlike UnreservedState.
            ShellEvent.PumpCommand.StopFuelingCommand -> currentState.copy(
                stage = IdleStage,
            )

            // StartedState only sets forceFinished; the stage stays as it was.
            ShellEvent.StartedState -> currentState.copy(
                forceFinished = true,
            )

            is ShellEvent.UnreservePumpError -> currentState.copy(
                stage = TimeoutStage,
            )

            // This is the only branch that explicitly sets mppTransactionId to null.
            ShellEvent.UnreservedState -> currentState.copy(
                mppTransactionId = null,
                stage = IdleStage,
            )
            // Only the warning flag changes here, and no branch of this reducer sets it back to
            // false.
            ShellEvent.CancelledState -> currentState.copy(
                isEngineWarningShown = true,
            )
            is ShellEvent.PumpCommand.EnablePumpCommand -> currentState.copy(
                stage = LoadingStage(action.pumpNumber),
            )
        }
    }
}
