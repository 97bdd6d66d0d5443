package welroNia.shell.presentation

import welroNia.common.GasStationNavigationData
import welroNia.shell.domain.ErrorCode

/**
 * Sealed, so every when over a stage must handle each subclass or have an else branch.
 */
public sealed class WelroNiaShellStage {

    /**
     * Stages before fueling starts; InitialStage carries the config that the state also holds as
     * nullable.
     */
    public sealed class ConfigStage : WelroNiaShellStage() {
        public data class InitialStage(
            val welroNiaShellConfig: WelroNiaShellConfig,
        ) : ConfigStage()

        public object ReadyStage : ConfigStage()

        public object ConnectedStage : ConfigStage()

        public object DisconnectedStage : ConfigStage()

        public object TimeoutStage : ConfigStage()

        public object FailedStage : ConfigStage()
    }

    /**
     * Stages while a pump is being chosen or used; LoadingStage keeps the pump number as the entered
     * string.
     */
    public sealed class ActiveStage : WelroNiaShellStage() {
        public object IdleStage : ActiveStage()

        public data class LoadingStage(
            val pumpNumber: String
        ) : ActiveStage()

        public data class ErrorStage(val error: ErrorCode) : ActiveStage()

        public object WaitingStage : ActiveStage()

        public data class BadUserLocationStage(
            val gasStationNavigationData: GasStationNavigationData,
        ) : ActiveStage()
    }

    /**
     * Carries its own transaction id, separate from the state's nullable mppTransactionId.
     */
    public data class PaymentSuccessStage(
        val transactionId: String,
    ) : WelroNiaShellStage()

    public object FinishedStage : WelroNiaShellStage()
}
