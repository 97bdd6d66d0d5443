/*
 * Immutable snapshot of the shell screen: the current stage plus optional transaction, config,
 * restore and engine flags.
 */
package welroNia.shell.presentation

public data class WelroNiaShellState(
    val mppTransactionId: String? = null,
    val stage: WelroNiaShellStage,
    val welroNiaShellConfig: WelroNiaShellConfig? = null,
    val stateRestored: Boolean = false,
    val forceFinished: Boolean = false,
    val isEngineOn: Boolean? = null,
    val isEngineWarningShown: Boolean = false,
)
