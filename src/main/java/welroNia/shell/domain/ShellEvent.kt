/*
 * Defines the closed set of events the shell fueling Epic handles: parameterless objects mark flow
 * states or commands, data classes carry pump, transaction, error, engine or location details, and
 * the nested PumpCommand groups pump instructions.
 */
package welroNia.shell.domain

import welroNia.common.GasStationNavigationData
import welroNia.shell.data.WelroNiaShellFlowRestoredState
import model.GasStation
import model.Location

sealed class ShellEvent {
    object IdleState : ShellEvent()

    /**
     * vehicleLocation is the only nullable field, so the transaction id, fuel types, pump number
     * and gas station are always present on a success.
     */
    data class EnablePumpSuccess(
        val mppTransactionId: String,
        val fuelTypes: String,
        val vehicleLocation: Location?,
        val pumpNumber: String,
        val gasStation: GasStation
    ) : ShellEvent()
    data class EnablePumpError(val error: ErrorCode) : ShellEvent()
    object StartedState : ShellEvent()

    data class RestoreState(val state: WelroNiaShellFlowRestoredState) : ShellEvent()
    object CancelledState : ShellEvent()
    object FinishedState : ShellEvent()
    object UnreservedState : ShellEvent()
    object FuelingTimeoutState : ShellEvent()
    data class UnreservePumpError(val error: ErrorCode) : ShellEvent()
    /**
     * A when over PumpCommand is exhaustive with just NoPumpCommand, EnablePumpCommand,
     * ReleasePumpCommand and ReservePumpCommand.
     */
    sealed class PumpCommand : ShellEvent() {
        object NoPumpCommand : PumpCommand()
        data class EnablePumpCommand(val pumpNumber: String) : PumpCommand()
        object ReleasePumpCommand : PumpCommand()
        // Extends ShellEvent directly, not PumpCommand.
        object StopFuelingCommand : ShellEvent()
        object ReservePumpCommand : PumpCommand()
    }


    data class EngineStateChanged(val isEngineOn: Boolean) : ShellEvent()
    data class FuelingPaymentSuccess(val transactionId: String) : ShellEvent()
    data class InvalidUserLocationError(val gasStationNavigationData: GasStationNavigationData) : ShellEvent()

}
