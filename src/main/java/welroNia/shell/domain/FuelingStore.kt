/*
 * Assembles the shell fueling Epic over WelroNiaShellState and ShellEvent from six injected action
 * creators, putting two of them in actionCreators and four in recursiveActionCreators; the class
 * adds no logic of its own beyond this wiring.
 */
package welroNia.shell.domain

import welroNia.shell.presentation.WelroNiaShellState
import scopes.Injectable
import store.Epic

@Injectable
class FuelingStore(
    enablePumpActionCreator: ReservePumpAction,
    unreservePumpActionCreator: UnreservePumpEpic,
    fuelingTimeoutActionCreator: FuelingTimeoutEventsProvider,
    digitalPaymentResultActionCreator: PaymentResultActionsSupplier,
    finishFlowActionCreator: FuelingFlowInactiveHandler,
    engineWarningActionCreator: RentedVehicleStateMapper
) : Epic<WelroNiaShellState, ShellEvent>(
    actionCreators = listOf(
        fuelingTimeoutActionCreator,
        digitalPaymentResultActionCreator
    ),
    recursiveActionCreators = listOf(
        enablePumpActionCreator,
        unreservePumpActionCreator,
        finishFlowActionCreator,
        engineWarningActionCreator
    ),
)
