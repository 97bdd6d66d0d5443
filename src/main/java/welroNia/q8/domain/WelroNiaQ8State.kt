/*
 * Top-level screen state that nests the voucher state. By default it starts at
 * ExitOutcome.Cancelled with no engine reading.
 */
package welroNia.q8.domain

data class WelroNiaQ8State(
    val stage: ExitOutcome = ExitOutcome.Cancelled,
    val voucherState: Q8VoucherViewState = Q8VoucherViewState(),
    val isEngineWarningDialogShown: Boolean = false,
    val isEngineOn: Boolean? = null,
    val error: StationEvent? = null,
)
